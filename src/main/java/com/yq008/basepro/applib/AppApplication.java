/*
 * Subclass whose initData hook starts AppInitializeService, so the service is started only from
 * the main process.
 */
package com.yq008.basepro.applib;

import com.yq008.basepro.App;
import com.yq008.basepro.applib.service.AppInitializeService;

public class AppApplication extends App {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void initData() {
        AppInitializeService.start(this);
    }
}

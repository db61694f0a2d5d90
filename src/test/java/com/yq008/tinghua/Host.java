/*
 * Creates the play service the way the framework would and registers its binder with the shadow
 * application. Any bindService call for that component then connects straight to this instance,
 * which is also returned for direct use.
 */
package com.yq008.tinghua;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.yq008.tinghua.music.server.PlayService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** The host's part that Robolectric leaves to its caller: a bound service is created and its binder handed over. */
final class Host {
    private Host() {
    }

    static PlayService bindPlayService() {
        Application app = RuntimeEnvironment.getApplication();
        PlayService service = Robolectric.buildService(PlayService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayService.class),
                service.onBind(new Intent(app, PlayService.class)));
        return service;
    }
}

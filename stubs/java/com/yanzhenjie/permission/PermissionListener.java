// Stand-in for AndPermission 1.0.x's com.yanzhenjie.permission.PermissionListener (com.yanzhenjie:permission,
// which the build does not resolve): the interface as the code implements it.
package com.yanzhenjie.permission;

import java.util.List;

public interface PermissionListener {
    void onSucceed(int requestCode, List<String> grantPermissions);

    void onFailed(int requestCode, List<String> deniedPermissions);
}

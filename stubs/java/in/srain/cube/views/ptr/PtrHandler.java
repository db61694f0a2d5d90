/*
 * Stand-in for the maker's fork of ultra-ptr (in.srain.cube.views.ptr), whose sources and artifact are not
 * available (the served ultra-ptr 1.0.11 keeps private what PtrFrameLayout2 calls). Written for this tree.
 */
package in.srain.cube.views.ptr;

import android.view.View;

/**
 * Decides whether a pull may start and starts the refresh.
 */
public interface PtrHandler {

    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}

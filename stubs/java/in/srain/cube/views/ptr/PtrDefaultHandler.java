/*
 * Stand-in for the maker's fork of ultra-ptr (in.srain.cube.views.ptr). Written for this tree.
 */
package in.srain.cube.views.ptr;

import android.view.View;
import android.widget.AbsListView;

/**
 * Allows a pull only while the content is scrolled to its top.
 */
public abstract class PtrDefaultHandler implements PtrHandler {

    /**
     * Lists get the position test on every API level here; ultra-ptr uses canScrollVertically(-1)
     * for all views from API 14.
     */
    public static boolean canChildScrollUp(View view) {
        if (view instanceof AbsListView) {
            AbsListView list = (AbsListView) view;
            return list.getChildCount() > 0
                    && (list.getFirstVisiblePosition() > 0 || list.getChildAt(0).getTop() < list.getPaddingTop());
        }
        return view.canScrollVertically(-1);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return !canChildScrollUp(content);
    }
}

/*
 * GridViewWithHeaderAndFooter subclass with no behaviour of its own; each constructor passes its
 * arguments to the matching superclass constructor.
 */
package in.srain.cube.views.ptr.loadmore;

import android.content.Context;
import android.util.AttributeSet;

public class GridViewBeLoadMoreAndRefresh extends GridViewWithHeaderAndFooter {

    public GridViewBeLoadMoreAndRefresh(Context context) {
        super(context);
    }

    public GridViewBeLoadMoreAndRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewBeLoadMoreAndRefresh(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}

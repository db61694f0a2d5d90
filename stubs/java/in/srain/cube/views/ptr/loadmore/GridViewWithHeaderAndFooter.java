/*
 * Stand-in for the maker's ultra-ptr fork's loadmore.GridViewWithHeaderAndFooter. Only what the tree uses:
 * the three view constructors (GridViewBeLoadMoreAndRefresh); no caller adds header or footer rows, so it
 * is a plain GridView here. Written for this tree.
 */
package in.srain.cube.views.ptr.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class GridViewWithHeaderAndFooter extends GridView {

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

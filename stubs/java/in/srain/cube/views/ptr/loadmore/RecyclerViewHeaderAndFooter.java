/*
 * Stand-in for the maker's ultra-ptr fork's loadmore.RecyclerViewHeaderAndFooter. Only what the tree uses:
 * the inflation constructor and getHeaderCount() (RecyclerListAdapter shifts click positions by it). No
 * caller adds header rows, so the count is 0. Written for this tree.
 */
package in.srain.cube.views.ptr.loadmore;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class RecyclerViewHeaderAndFooter extends RecyclerView {

    public RecyclerViewHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @return the number of header rows in front of the adapter's items
     */
    public int getHeaderCount() {
        return 0;
    }
}

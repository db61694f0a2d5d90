/*
 * Lays out adapter positions as a header (0 or 1 row), then mData, then a load-more footer (0 or 1
 * row). getItemViewType, onBindViewHolder and the click handler turn adapter positions into data
 * positions by subtracting getHeaderLayoutCount. The footer exists only while load-more is
 * enabled, a RequestLoadMoreListener is set and the data is non-empty. Binding the footer posts
 * one onLoadMore, and mLoading blocks further requests until loadMoreComplete, setEnableLoadMore
 * or setNewData clears it. Subclasses supply convert and may replace createBaseViewHolder and
 * onCreateDefViewHolder to use another holder type.
 */
package com.yq008.basepro.applib.widget.recyclerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yq008.tinghua.R;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over one row layout: an optional header row before the data, a load-more footer
 * after it, and row click listeners. Positions given to listeners, getItem and remove are data
 * positions (the header not counted).
 */
public abstract class RecyclerBaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * View type ids for the header and footer rows; every data row has type 0, so these must stay
     * different from 0.
     */
    public static final int HEADER_VIEW = 0x00000111;
    public static final int LOADING_VIEW = 0x00000222;

    protected Context mContext;
    protected List<T> mData;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;

    private View mHeaderView;
    private boolean mLoadMoreEnable;
    /**
     * True from the moment a footer bind requests more data until the request is marked finished;
     * stops rebinds of the footer from asking again.
     */
    private boolean mLoading;
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private OnItemClickListener mOnItemClickListener;
    @SuppressWarnings("rawtypes")
    private com.yq008.basepro.applib.widget.recyclerview.listener.OnItemClickListener mOnTypedItemClickListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /** Row click: the adapter, the row view and the row's data position. */
    public interface OnItemClickListener {
        void onItemClick(RecyclerBaseAdapter adapter, View view, int position);
    }

    /** Called when the load-more footer comes into view while load-more is enabled. */
    public interface RequestLoadMoreListener {
        void onLoadMore();
    }

    public RecyclerBaseAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public RecyclerBaseAdapter(int layoutResId, List<T> data) {
        this.mLayoutResId = layoutResId;
        // A null list becomes a new empty ArrayList; a given list is stored as the same reference,
        // so later edits to it show once the adapter is notified.
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    /** Fills a data row. */
    protected abstract void convert(VH holder, T item);

    /** Makes the holder of a row view; RecyclerViewHolder unless a subclass says otherwise. */
    @SuppressWarnings("unchecked")
    protected VH createBaseViewHolder(View view) {
        return (VH) new RecyclerViewHolder(view);
    }

    /** Makes the holder of a data row: inflates the row layout. */
    protected VH onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(mLayoutInflater.inflate(mLayoutResId, parent, false));
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        // Out-of-range positions, including -1, give null instead of throwing.
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        mLoading = false;
        notifyDataSetChanged();
    }

    public void remove(int position) {
        if (position < 0 || position >= mData.size()) {
            return;
        }
        // The footer count is read before removal because removing the last item empties mData,
        // which drops the footer too. Example: header, one item and footer make 3 rows; remove(0)
        // reports row 1 removed, then row 1 again, which is the footer's new index.
        int loadMoreBefore = getLoadMoreViewCount();
        mData.remove(position);
        notifyItemRemoved(position + getHeaderLayoutCount());
        if (loadMoreBefore != getLoadMoreViewCount()) {
            notifyItemRemoved(getHeaderLayoutCount() + mData.size());
        }
    }

    public void remove(T item) {
        // indexOf returns -1 for an item not in the list, and the range check in remove(int) turns
        // that into a no-op.
        remove(mData.indexOf(item));
    }

    public void setHeaderView(View header) {
        // A header without layout params is given full width and content height; params already
        // set are kept.
        if (header != null && header.getLayoutParams() == null) {
            header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mHeaderView = header;
        notifyDataSetChanged();
    }

    public int getHeaderLayoutCount() {
        return mHeaderView == null ? 0 : 1;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        mRequestLoadMoreListener = listener;
    }

    /** Shows (true) or hides (false) the load-more footer. */
    public void setEnableLoadMore(boolean enable) {
        // Only a change in whether the footer exists triggers a refresh; enabling with no listener
        // or no data keeps the count at 0 and notifies nothing.
        int before = getLoadMoreViewCount();
        mLoadMoreEnable = enable;
        mLoading = false;
        if (before != getLoadMoreViewCount()) {
            notifyDataSetChanged();
        }
    }

    /** The running load-more has finished; the footer may ask for the next page again. */
    public void loadMoreComplete() {
        mLoading = false;
        if (getLoadMoreViewCount() > 0) {
            // Rebinds the footer, always the last row, so a visible footer sees mLoading false and
            // can ask for the next page.
            notifyItemChanged(getItemCount() - 1);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemClickListener(com.yq008.basepro.applib.widget.recyclerview.listener.OnItemClickListener<T, ? extends RecyclerBaseAdapter> listener) {
        mOnTypedItemClickListener = listener;
    }

    private int getLoadMoreViewCount() {
        // Example: enabled, listener set and 10 items give 1; the same with an empty list gives 0,
        // so an empty list never shows a footer or asks for more.
        return mLoadMoreEnable && mRequestLoadMoreListener != null && !mData.isEmpty() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + mData.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView != null && position == 0) {
            return HEADER_VIEW;
        }
        // Past the header, any position at or beyond the data size is the footer; all other rows
        // are data rows of type 0.
        if (position - getHeaderLayoutCount() >= mData.size()) {
            return LOADING_VIEW;
        }
        return 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mContext = recyclerView.getContext();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        if (viewType == HEADER_VIEW) {
            // The one header view is reused for every header holder, so it is first detached from
            // any earlier parent; adding a view that still has a parent throws.
            if (mHeaderView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mHeaderView.getParent()).removeView(mHeaderView);
            }
            return createBaseViewHolder(mHeaderView);
        }
        if (viewType == LOADING_VIEW) {
            return createBaseViewHolder(mLayoutInflater.inflate(R.layout.basepro_load_more, parent, false));
        }
        final VH holder = onCreateDefViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onClick(View v) {
                // The position is read at click time, not at bind time, so it follows later
                // removals. A row no longer laid out yields a negative value, and the check
                // ignores the click.
                int position = holder.getLayoutPosition() - getHeaderLayoutCount();
                if (position < 0 || position >= mData.size()) {
                    return;
                }
                // Both listener kinds may be set at once; the plain one fires first, then the
                // typed one with the item.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(RecyclerBaseAdapter.this, v, position);
                }
                if (mOnTypedItemClickListener != null) {
                    mOnTypedItemClickListener.onItemClick(RecyclerBaseAdapter.this, v, mData.get(position), position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == HEADER_VIEW) {
            return;
        }
        if (viewType == LOADING_VIEW) {
            if (!mLoading && getLoadMoreViewCount() > 0) {
                mLoading = true;
                // Asked after the layout pass, so the listener may change the data at once.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mRequestLoadMoreListener != null) {
                            mRequestLoadMoreListener.onLoadMore();
                        }
                    }
                });
            }
            return;
        }
        // position is an adapter position, so the header offset is removed before indexing mData.
        convert(holder, mData.get(position - getHeaderLayoutCount()));
    }
}

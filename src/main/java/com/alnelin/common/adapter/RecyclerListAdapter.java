/*
 * Backs a RecyclerView with a mutable item list and adds optional item checking and lookup by
 * unique ID. Subclasses build rows in createViewHolder and fill them in handleData;
 * onBindViewHolder calls handleData and then attaches a click handler that reports the clicked
 * item to the item listener. The list and the check table are separate state: check, toggle and
 * setCheckMode change only the table, keyed by item ID strings, while the add, delete and set
 * methods change only the list and call notifyDataSetChanged. Items take part in ID lookups and
 * deletes only when they implement Identity.
 */
package com.alnelin.common.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnelin.common.CommonApplication;
import com.alnelin.common.utils.ArrayUtils;
import com.alnelin.common.utils.DataSource;
import com.alnelin.common.utils.Identity;
import com.alnelin.imageloader.ImageDisplayOptions;
import com.alnelin.imageloader.ImageLoader;

import in.srain.cube.views.ptr.loadmore.RecyclerViewHeaderAndFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class RecyclerListAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder>
        implements DataSource<T> {

    public static final String TAG = "ListAdapter";

    protected final ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Built once per adapter, at construction, from the application's display-options builder, for
     * subclasses to use when loading images.
     */
    protected final ImageDisplayOptions options = CommonApplication.getInstance().getImageLoaderDisplayOptionsBuilder().build();
    /**
     * Never null after construction, because setData replaces null with an empty list; a given
     * list is kept by reference, so edits here also change the caller's list.
     */
    protected List<T> datas;
    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected OnItemClickedListener<T> mOnItemClickedListener;
    protected ViewClickedListener mViewClickedListener;
    /**
     * Set to true by setOnItemClickedListener and read only through isItemClickable.
     */
    private boolean itemClickable;
    // 0 = no check, 1 = single check, 2 = multi check
    private int checkMode = 0;
    private OnCheckedItemChangedListener mOnCheckedItemChangedListener;
    /**
     * Maps item ID to checked flag; entries set to false stay in the map, so its size is not the
     * checked count.
     */
    protected final Map<String, Boolean> checkTable = new HashMap<>();
    /**
     * Scratch list reused by every getCheckItems call.
     */
    protected final List mTempList = new ArrayList();

    public RecyclerListAdapter(List<T> datas, Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        setData(datas);
    }

    /**
     * A missing entry and a false or null value all read as unchecked.
     */
    public boolean isChecked(String itemId) {
        Boolean isChecked = checkTable.get(itemId);
        return isChecked != null && isChecked;
    }

    /**
     * In mode 1 the clear falls through into the mode 2 put, so one call drops the old choice and
     * records the new one. Example: with A checked in mode 1, check("B", true) leaves only B=true
     * and reports count 1; check("B", false) then leaves only B=false and reports 0. Mode 0 also
     * skips the listener.
     */
    public void check(String itemId, Boolean check) {
        switch (checkMode) {
            case 0:
                //do nothing.
                break;
            case 1:
                //another check,so clear the other check only keep the now check.
                checkTable.clear();
            case 2:
                checkTable.put(itemId, check);
                if (mOnCheckedItemChangedListener != null) {
                    // The count is taken after the put, so it already includes or excludes this
                    // item.
                    mOnCheckedItemChangedListener.onCheckedItemChanged(this, getCheckItems().size(), itemId, check);
                }
                break;
            default:
                throw new IllegalArgumentException();
        }
    }

    public List<String> getCheckItems() {
        // Returns mTempList itself: the next call clears and refills it, so a caller that keeps
        // the result must copy it. Order follows HashMap iteration, not list order.
        List<String> checkItems = mTempList;
        checkItems.clear();
        Set<Map.Entry<String, Boolean>> checkTableEntrys = checkTable.entrySet();
        Boolean isChecked;
        for (Map.Entry<String, Boolean> entry : checkTableEntrys) {
            isChecked = entry.getValue();
            if (isChecked != null && isChecked) {
                checkItems.add(entry.getKey());
            }
        }
        return checkItems;
    }

    /**
     * The live map; changes made through it bypass check() and notify no listener.
     */
    public Map<String, Boolean> getCheckTable() {
        return checkTable;
    }

    /**
     * Find the checked item
     *
     * @return the checked item.if no checked item or checked table is null. will return null
     */
    public String findCheckedItem() {
        // Throws in modes 0 and 2 even when items are checked.
        if (checkMode != 1) {
            throw new UnsupportedOperationException("Find checked item only use on single check mode.");
        }

        if (checkTable == null || checkTable.isEmpty()) return null;

        // check() keeps at most one entry in single mode, so the first true value found is the
        // only one.
        Set<Map.Entry<String, Boolean>> entrySet = checkTable.entrySet();
        Iterator<Map.Entry<String, Boolean>> iterator = entrySet.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Boolean> entry = iterator.next();
            String itemKey = entry.getKey();
            Boolean isChecked = entry.getValue();
            if (isChecked != null && isChecked) {
                return itemKey;
            }
        }
        return null;
    }


    /**
     * Set check mode
     *
     * @param checkMode 0 = no check, 1 = single check, 2 = multi check
     */
    public void setCheckMode(int checkMode) {
        // A different mode clears the table, while re-setting mode 0 or 2 keeps existing checks;
        // mode 1 clears again below. An unknown value throws, but a value that differs from the
        // current mode has already cleared the table by then.
        if (this.checkMode != checkMode) {
            checkTable.clear();
        }
        switch (checkMode) {
            case 0:
                // Mode 0 clears the table and disables checking, so check() then does nothing.
                this.checkMode = checkMode;
                break;
            case 1:
                checkTable.clear();
            case 2:
                this.checkMode = checkMode;
                break;
            default:
                throw new IllegalArgumentException();
        }

    }

    public int getCheckMode() {
        return checkMode;
    }

    /**
     * In single mode, toggling an unchecked item clears the previous choice, since check() empties
     * the table first.
     */
    public void toggle(String itemId) {
        check(itemId, !isChecked(itemId));
    }

    public RecyclerListAdapter(T[] datas, Context context) {
        this(ArrayUtils.ArrayToList(datas), context);
    }

    @Override
    public void addDataToFirst(List<T> datas) {
        if (datas != null) {
            if (this.datas == null) {
                setData(datas);
            } else {
                this.datas.addAll(0, datas);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public boolean delete(T t) {
        boolean res = false;
        if (t != null) {
            if (datas != null) {
                res = datas.remove(t);
                notifyDataSetChanged();
            }
        }
        return res;
    }

    public boolean isItemClickable() {
        return itemClickable;
    }

    public void setItemClickable(boolean itemClickable) {
        this.itemClickable = itemClickable;
    }

    @Override
    public void addDataToLast(List<T> datas) {
        if (datas != null) {
            if (this.datas == null) {
                setData(datas);
            } else {
                this.datas.addAll(datas);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public void addDataToLast(T data) {
        if (data != null) {
            datas.add(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public void setData(List<T> datas) {
        this.datas = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }

    @Override
    public void clear() {
        if (datas != null) {
            datas.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(viewType, parent);
    }

    @Override
    public void onBindViewHolder(final BaseRecyclerViewHolder holder, final int position) {
        handleData(position, holder);

        if (holder.itemView != null) {
            // A new listener is set on every bind, replacing the one from the row's earlier use.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 让位置计算准确
                    int dataPosition = holder.getAdapterPosition();
                    // NO_POSITION means the row is being removed or the data changed and is not
                    // yet laid out, so the click is dropped.
                    if (dataPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (mOnItemClickedListener != null) {
                        // Adapter positions count the parent's header rows, so the header count is
                        // subtracted to reach the data index. Example: with 2 headers, a click at
                        // position 5 reads getItem(3), while the listener still receives 5.
                        RecyclerView recyclerView = (RecyclerView) holder.itemView.getParent();
                        if (recyclerView instanceof RecyclerViewHeaderAndFooter) {
                            int headerCount = ((RecyclerViewHeaderAndFooter) recyclerView).getHeaderCount();
                            mOnItemClickedListener.onClicked(dataPosition, getItem(dataPosition - headerCount));
                        } else {
                            mOnItemClickedListener.onClicked(dataPosition, getItem(dataPosition));
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * 创建对应的ViewHolder
     *
     * @param viewType viewType
     * @param parent   父控件
     * @return 返回相关的ViewHolder
     */
    @NonNull
    public abstract BaseRecyclerViewHolder createViewHolder(final int viewType, ViewGroup parent);

    /**
     * 填充数据
     *
     * @param position   position
     * @param baseHolder 当前position的ViewHolder
     */
    public abstract void handleData(final int position, @NonNull BaseRecyclerViewHolder baseHolder);

    @Override
    public int getItemCount() {
        return getCount();
    }

    public Context getContext() {
        return mContext;
    }

    public List<T> getDatas() {
        return datas;
    }

    public void setOnItemClickedListener(OnItemClickedListener<T> t) {
        mOnItemClickedListener = t;
        setItemClickable(true);
    }

    protected LayoutInflater getLayoutInflater() {
        // Re-creates the inflater from mContext if the field has been cleared.
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(mContext);
        }
        return mLayoutInflater;
    }

    private void bindItemClickListener(View itemView, final int position) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickedListener != null) {
                    mOnItemClickedListener.onClicked(position, datas.get(position));
                }
            }
        });
    }


    public void setOnViewClickedListener(ViewClickedListener listener) {
        mViewClickedListener = listener;
    }

    /**
     * 根据Identity 查找元素然后删除
     *
     * @param identity 如果实现Identity接口则参数可为Identity
     * @return true or false
     */
    public boolean deleteById(Identity identity) {
        // The loop returns right after removing, so it never advances over the changed list;
        // elements not implementing Identity are skipped and only the first match goes.
        if (identity != null && datas != null) {
            for (T t : datas) {
                if (t instanceof Identity) {
                    if (((Identity) t).getUniqueID().equals(identity.getUniqueID())) {
                        datas.remove(t);
                        notifyDataSetChanged();
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 根据唯一标识 查找元素然后删除
     *
     * @param identity 元素的唯一标识
     * @return true or false
     */
    public boolean deleteById(final String identity) {
        if (identity != null && datas != null) {
            for (T t : datas) {
                if (t instanceof Identity) {
                    if (((Identity) t).getUniqueID().equals(identity)) {
                        datas.remove(t);
                        notifyDataSetChanged();
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public T getElementById(Identity identity) {
        // Returns null, rather than throwing, for a null identity or one whose ID is null.
        if (identity != null && datas != null && identity.getUniqueID() != null) {
            for (T t : datas) {
                if (t instanceof Identity) {
                    if (identity.getUniqueID().equals(((Identity) t).getUniqueID())) {
                        return t;
                    }
                }
            }
        }
        return null;
    }

    public void setOnCheckedItemChangedListener(OnCheckedItemChangedListener onCheckedItemChangedListener) {
        this.mOnCheckedItemChangedListener = onCheckedItemChangedListener;
    }


    public T findItemById(String id) {
        // A null argument throws here; an element whose ID is null just fails to match, because
        // the search string is on the left of equals.
        if (id == null) throw new NullPointerException();
        for (T data : datas) {
            if (data instanceof Identity && id.equals(((Identity) data).getUniqueID())) {
                return data;
            }
        }
        return null;
    }

    public T findItemById(Identity identity) {
        // Same search keyed by the given identity's ID; returns null when nothing matches.
        if (identity == null) throw new NullPointerException();
        for (T data : datas) {
            if (data instanceof Identity && identity.getUniqueID().equals(((Identity) data).getUniqueID())) {
                return data;
            }
        }
        return null;
    }


    public interface OnItemClickedListener<T> {
        void onClicked(int position, T data);
    }

    public interface ViewClickedListener {
        void onViewClicked(int position, View view);
    }

    /**
     * item checked change listener
     */
    public interface OnCheckedItemChangedListener {
        /**
         * calls this method if item checked changed
         *
         * @param adapter     the adapter whose item checked
         * @param checkCount  check item count
         * @param checkedItem checked item id
         * @param isChecked   is checked or not
         */
        public void onCheckedItemChanged(RecyclerListAdapter adapter, int checkCount, String checkedItem, boolean isChecked);
    }
}

/*
 * Generic base adapter that serves one backing list to both a RecyclerView and a ListView.
 * Subclasses supply a layout id and a ZZViewHolder per view type; onCreateViewHolder and getView
 * inflate through them, and both binding paths end in the holder's updateView with the position
 * and its item. Every mutator changes the list under a shared lock, then fires
 * notifyDataSetChanged for RecyclerView observers and notifyListDataSetChanged for ListView
 * observers. Most mutators also toggle the optional empty view.
 */
package com.yq008.tinghua.ui.fragment.controller;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ZZAdapter<T> extends RecyclerView.Adapter<ZZViewHolder> implements ListAdapter {

    /**
     * Backing list. It may be null until the first setList, addList or addT, and every reader
     * treats null as empty.
     */
    protected List<T> list;

    /**
     * Guards list replacement and mutation; getCount also reads under it.
     */
    private final Object lock = new Object();
    private OnItemClickListener mOnItemClickListener;
    private View empty;
    /**
     * A separate observer set for ListView clients, since RecyclerView.Adapter keeps its own
     * observers and its notifyDataSetChanged does not reach them.
     */
    private final DataSetObservable mDataSetObservable = new DataSetObservable();

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Passes the adapter position straight through by default; subclasses with a header row
     * override this to shift the index.
     */
    protected void bindViewHolderData(ZZViewHolder holder, int position) {
        holder.updateView(position, getItem(position));
    }

    @Override
    public ZZViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent with attachToRoot false, so layout params come from the
        // parent without adding the view yet, as RecyclerView requires.
        final View view = LayoutInflater.from(parent.getContext()).inflate(
                getLayoutIdByViewType(viewType), parent, false);
        return getViewHolderByViewType(view, viewType);
    }


    @Override
    public void onBindViewHolder(final ZZViewHolder holder, final int position) {
        // Click listeners are attached only when an item listener is set. They look up
        // getAdapterPosition at click time, so the reported position stays correct after inserts
        // or removals made since the bind. Long clicks always report as consumed.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mOnItemClickListener.onItemLongClick(v, holder.getAdapterPosition());
                    return true;
                }
            });
        }
        bindViewHolderData(holder, position);
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.unregisterObserver(observer);
    }


    public void notifyListDataSetChanged() {
        mDataSetObservable.notifyChanged();
    }

    public void notifyDataSetInvalidated() {
        mDataSetObservable.notifyInvalidated();
    }

    @Override
    public int getCount() {
        synchronized (lock) {
            return list == null ? 0 : list.size();
        }
    }

    @Override
    public T getItem(int position) {
        // Out-of-range positions return null instead of throwing; with an empty or null list,
        // every position returns null.
        if (position < 0 || position > getItemCount() - 1) {
            return null;
        }
        return list.get(position);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ListView path: all rows use view type 0, and the holder is cached in the row's tag. A
        // recycled view whose tag is not a ZZViewHolder (null, or a swallowed cast failure) is
        // dropped and a fresh view is inflated.
        ZZViewHolder holder = null;
        if (convertView == null) {

            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    getLayoutIdByViewType(0), parent, false);
            holder = getViewHolderByViewType(convertView, 0);
            convertView.setTag(holder);
        } else {

            try {
                holder = (ZZViewHolder) convertView.getTag();
            } catch (Exception ex) {

            }
        }
        if (holder == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    getLayoutIdByViewType(0), parent, false);
            holder = getViewHolderByViewType(convertView, 0);
            convertView.setTag(holder);
        }
        holder.updateView(position, getItem(position));
        return convertView;
    }

    @Override
    public int getViewTypeCount() {

        // Only one row kind for ListView, matching getView's fixed view type 0; subclasses with
        // several types override this.
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return getCount() == 0;
    }


    /**
     * The first non-null list passed in is kept by reference. Later calls with a different list
     * clear that same object and copy the new items into it, so the caller's original list changes
     * too. Passing null clears the held list, or keeps null if none was held. Passing the held
     * list again just re-notifies, which refreshes the views after outside edits.
     */
    public void setList(List<T> list) {
        synchronized (lock) {
            if (this.list != null && this.list != list) {
                this.list.clear();
                if (list != null) {
                    this.list.addAll(list);
                }
            } else {
                this.list = list;
            }
            notifyDataSetChanged();
            notifyListDataSetChanged();
            update();
        }
    }

    public void addList(List<T> list) {
        if (list != null) {
            synchronized (lock) {

                if (this.list == null) {
                    this.list = new ArrayList<T>();
                }
                this.list.addAll(list);
                notifyDataSetChanged();
                notifyListDataSetChanged();
                update();
            }

        }
    }

    /**
     * Inserts at index with List.addAll semantics, so an index below 0 or above the current size
     * throws IndexOutOfBoundsException.
     */
    public void addList(int index, List<T> list) {
        if (list != null) {
            synchronized (lock) {

                if (this.list == null) {
                    this.list = new ArrayList<T>();
                }
                this.list.addAll(index, list);
                notifyDataSetChanged();
                notifyListDataSetChanged();
                update();
            }

        }
    }


    public void replace(int index, T t) {
        // Indices outside 0..size-1 are ignored. A null replacement only removes the item,
        // shrinking the list by one.
        if (list == null || index < 0 || index > list.size() - 1) return;
        synchronized (lock) {
            list.remove(index);
            if (t != null) {
                list.add(index, t);
            }
        }
        notifyDataSetChanged();
        notifyListDataSetChanged();
    }


    public void remove(int index) {
        if (list == null || index < 0 || index > list.size() - 1) return;
        synchronized (lock) {
            list.remove(index);
        }
        notifyDataSetChanged();
        notifyListDataSetChanged();
        update();

    }


    /**
     * Shows the empty view when there are no items and hides it otherwise; does nothing when no
     * empty view was set.
     */
    private void update() {
        if (empty != null) {
            empty.setVisibility(getItemCount() == 0 ? View.VISIBLE : View.GONE);


        }
    }


    /**
     * Null items are ignored; the first add creates an ArrayList.
     */
    public void addT(T t) {
        if (t != null) {
            synchronized (lock) {
                if (list == null) {
                    list = new ArrayList<T>();
                }
                list.add(t);
            }
            notifyDataSetChanged();
            notifyListDataSetChanged();
            update();
        }
    }

    public void setEmpty(View empty) {
        this.empty = empty;
    }


    protected abstract int getLayoutIdByViewType(int viewType);

    protected abstract ZZViewHolder getViewHolderByViewType(View view, int viewType);
}

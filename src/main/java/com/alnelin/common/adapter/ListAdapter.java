/*
 * Adapter for ListView or GridView backed by a List. getView creates a holder through
 * createViewHolder once per row view, keeps it as the view's tag, and fills it through handleData
 * on every call. The data methods edit the list in place and notify the view.
 */
package com.alnelin.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alnelin.common.utils.DataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * List 数据的 AbsListView 适配器 ({@link RecyclerListAdapter} 的 ListView/GridView 版)
 */
public abstract class ListAdapter<T> extends BaseAdapter implements DataSource<T> {

    protected List<T> datas;
    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected ViewClickedListener mViewClickedListener;

    public ListAdapter(List<T> datas, Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        setData(datas);
    }

    /**
     * 创建对应的 ViewHolder
     */
    public abstract BaseViewHolder createViewHolder(int viewType, ViewGroup parent);

    /**
     * 填充数据
     */
    public abstract void handleData(int position, BaseViewHolder holder);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder holder;
        if (convertView == null) {
            // A recycled view already holds its holder in the tag, so createViewHolder runs only
            // for new views; convertView must therefore come from this adapter.
            holder = createViewHolder(getItemViewType(position), parent);
            convertView = holder.rootView;
            convertView.setTag(holder);
        } else {
            holder = (BaseViewHolder) convertView.getTag();
        }
        handleData(position, holder);
        return convertView;
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when rows are inserted or removed.
        return position;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public List<T> getDatas() {
        return datas;
    }

    @Override
    public void setData(List<T> datas) {
        // A null list becomes an empty ArrayList, so later adds never see null. A given list is
        // kept as is, not copied, so changes the caller makes to it show up here after the next
        // notify.
        this.datas = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }

    @Override
    public void addDataToFirst(List<T> datas) {
        // A null list is ignored without a notify, while addDataToLast(T) below notifies even when
        // its item is null.
        if (datas != null) {
            this.datas.addAll(0, datas);
            notifyDataSetChanged();
        }
    }

    @Override
    public void addDataToLast(List<T> datas) {
        if (datas != null) {
            this.datas.addAll(datas);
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
    public boolean delete(T t) {
        // Returns false for null or for an item not in the list; the view is notified either way.
        boolean res = t != null && datas.remove(t);
        notifyDataSetChanged();
        return res;
    }

    @Override
    public void clear() {
        datas.clear();
        notifyDataSetChanged();
    }

    protected LayoutInflater getLayoutInflater() {
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(mContext);
        }
        return mLayoutInflater;
    }

    public void setOnViewClickedListener(ViewClickedListener listener) {
        mViewClickedListener = listener;
    }

    public interface ViewClickedListener {
        void onViewClicked(int position, View view);
    }
}

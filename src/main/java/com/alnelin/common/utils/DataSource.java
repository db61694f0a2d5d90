/*
 * Contract for editing and reading an adapter's item list, by position, as a whole list or one
 * item at a time.
 */
package com.alnelin.common.utils;

import java.util.List;

/**
 * 适配器的数据源操作
 */
public interface DataSource<T> {

    void addDataToFirst(List<T> datas);

    void addDataToLast(List<T> datas);

    void addDataToLast(T data);

    boolean delete(T t);

    void setData(List<T> datas);

    void clear();

    int getCount();

    T getItem(int position);
}

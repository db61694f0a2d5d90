/*
 * Abstract work unit that holds an optional value, set at construction or later through setValue,
 * and leaves the work itself to doInNewThread in the subclass.
 */
package com.yq008.basepro.util.rxjava.bean;

public abstract class RxNewThreadTask<T> {

    private T value;

    public RxNewThreadTask() {
    }

    public RxNewThreadTask(T value) {
        setValue(value);
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public abstract void doInNewThread();
}

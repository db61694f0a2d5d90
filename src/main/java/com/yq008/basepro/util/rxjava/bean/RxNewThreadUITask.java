/*
 * Value holder with two abstract steps, doInNewThread and doInUIThread, for subclasses to fill;
 * this class calls neither of them itself.
 */
package com.yq008.basepro.util.rxjava.bean;

public abstract class RxNewThreadUITask<T> {

    private T value;

    public RxNewThreadUITask() {
    }

    public RxNewThreadUITask(T value) {
        setValue(value);
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public abstract void doInNewThread();

    public abstract void doInUIThread();
}

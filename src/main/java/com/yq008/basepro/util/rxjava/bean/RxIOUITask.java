/*
 * Value holder with two abstract steps, doInIOThread and doInUIThread, for subclasses to fill;
 * this class calls neither of them itself.
 */
package com.yq008.basepro.util.rxjava.bean;

public abstract class RxIOUITask<T> {

    private T value;

    public RxIOUITask() {
    }

    public RxIOUITask(T value) {
        setValue(value);
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public abstract void doInIOThread();

    public abstract void doInUIThread();
}

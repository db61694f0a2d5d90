/*
 * Abstract work unit that holds an optional value, set at construction or later through setValue,
 * and leaves the work itself to doInIOThread in the subclass.
 */
package com.yq008.basepro.util.rxjava.bean;

public abstract class RxIOTask<T> {

    private T value;

    public RxIOTask() {
    }

    public RxIOTask(T value) {
        setValue(value);
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public abstract void doInIOThread();
}

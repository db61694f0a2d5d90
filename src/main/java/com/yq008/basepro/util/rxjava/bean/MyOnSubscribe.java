/*
 * Abstract ObservableOnSubscribe that carries one mutable value for the subclass's subscribe code;
 * the constructor sets it and getT and setT read or replace it.
 */
package com.yq008.basepro.util.rxjava.bean;

import io.reactivex.ObservableOnSubscribe;

public abstract class MyOnSubscribe<T> implements ObservableOnSubscribe<T> {

    private T value;

    public MyOnSubscribe(T value) {
        setT(value);
    }

    public T getT() {
        return value;
    }

    public void setT(T value) {
        this.value = value;
    }
}

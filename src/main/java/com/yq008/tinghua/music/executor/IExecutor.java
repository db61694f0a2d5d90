/*
 * Callback contract for a task: execute runs it and then reports success or failure.
 */
package com.yq008.tinghua.music.executor;

public interface IExecutor<T> {

    void execute();

    /**
     * 执行前调用
     */
    void onPrepare();

    /**
     * 执行成功后调用
     */
    void onExecuteSuccess(T data);

    /**
     * 执行失败后调用
     */
    void onExecuteFail(Exception e);
}

package com.by.yuquan.base.liftful;

/**
 * Result of a service call, delivered off the main thread.
 */
public interface OnLoadListener<T> {
    void success(T data);

    void fail(T data);
}

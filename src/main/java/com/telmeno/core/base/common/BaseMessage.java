package com.telmeno.core.base.common;

/**
 * A message: what it is about and the data it carries.
 */
public class BaseMessage<T> {
    private int what;
    private T data;

    public BaseMessage() {
    }

    public BaseMessage(int what) {
        this.what = what;
    }

    public BaseMessage(int what, T data) {
        this.what = what;
        this.data = data;
    }
}

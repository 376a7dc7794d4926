package com.sy.lib_secretkey;

/**
 * Stand-in for the maker's key service library: the callback of a key request.
 */
public interface BaseCallBackListener<T> {
    void onHandlerStart();

    void onSuccess(T data);

    void onFailed(String msg);
}

package com.lansaza.mfp.app.base;

/**
 * The envelope of every backend answer: a result code, a message for the user, and the payload.
 * RxUtils.errorDispatch unwraps it.
 */
public class BaseResponse<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}

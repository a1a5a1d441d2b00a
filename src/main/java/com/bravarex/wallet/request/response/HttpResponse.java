package com.bravarex.wallet.request.response;

/**
 * Reply of the REST backends for the Call-based interfaces (Apis, DepositApis): code 0 or 200 is
 * success, the error text is in msg.
 */
public class HttpResponse<T> {
    private int code;
    private T data;
    private String msg;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}

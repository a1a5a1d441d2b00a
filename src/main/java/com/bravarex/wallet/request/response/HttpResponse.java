package com.bravarex.wallet.request.response;

/**
 * Reply of the REST backends for the Call-based interfaces (Apis, DepositApis): code 0 or 200 is
 * success, the error text is in msg or message.
 */
public class HttpResponse<T> {
    private int code;
    private String msg;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}

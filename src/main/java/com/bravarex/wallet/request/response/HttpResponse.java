package com.bravarex.wallet.request.response;

/**
 * Reply of the REST backends for the Call-based interfaces (Apis, DepositApis): code 0 or 200 is
 * success.
 */
public class HttpResponse<T> {
    private int code;
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}

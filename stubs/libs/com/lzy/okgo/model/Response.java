// Stand-in for OkGo (com.lzy.okgo), which no registry here serves: the result handed to a callback.
package com.lzy.okgo.model;

public class Response<T> {

    private final T body;
    /**
     * On failure this holds the exception's or HTTP message, and there is no getException or code
     * as OkGo's Response has.
     */
    private final String message;

    public Response(T body, String message) {
        this.body = body;
        this.message = message;
    }

    public T body() {
        return body;
    }

    public String message() {
        return message;
    }
}

// Stand-in for OkGo (com.lzy.okgo), which no registry here serves: a GET request.
package com.lzy.okgo.request;

public class GetRequest<T> extends BaseRequest<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }
}

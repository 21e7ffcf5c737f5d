// Stand-in for OkGo (com.lzy.okgo), which no registry here serves: a POST request with a file body.
package com.lzy.okgo.request;

import java.io.File;

public class PostRequest<T> extends BaseRequest<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> upFile(File file) {
        upFile = file;
        return this;
    }
}

// Stand-in for OkGo (com.lzy.okgo), which no registry here serves: a callback taking the body as a UTF-8 String.
package com.lzy.okgo.callback;

/**
 * The body is always read as UTF-8 here, whatever charset the response declares, while OkGo
 * decodes with the declared charset.
 */
public abstract class StringCallback extends Callback<String> {
}

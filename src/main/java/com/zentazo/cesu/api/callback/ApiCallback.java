/*
 * Receives a parsed API answer; the interface has only a success path.
 */
package com.zentazo.cesu.api.callback;

public interface ApiCallback<T> {

    void onSuccess(T result);
}

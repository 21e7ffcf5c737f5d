/*
 * Wrapper that the API's JSON is parsed into, with the payload under "data".
 */
package com.zentazo.cesu.api;

public class BaseResponse<T> {

    public T data;
}

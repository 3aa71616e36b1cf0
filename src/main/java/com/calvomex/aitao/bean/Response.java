/*
 * Generic server reply wrapper: a status code, a message and a typed data payload.
 */
package com.calvomex.aitao.bean;

public class Response<T> {
    public int code;
    public String msg;
    public T data;
}

/*
 * Generic response envelope: a string code, a message and a payload of type T, each with a plain
 * getter and setter.
 */
package com.belviria.guoxue.api;

/**
 * 服务器返回的统一结构: code, message, data
 */
public class HttpResult<T> {

    private String code;
    private String message;
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // The payload prints through its own toString; unset fields print as null.
        return "HttpResult{code='" + code + "', message='" + message + "', data=" + data + "}";
    }
}

/*
 * Generic wrapper whose data type is fixed by the parse type, for example BaseBean<List<X>>. Being
 * Serializable, it can go into a Bundle only when T is serializable too.
 */
package cn.garnetro.module.identification.model.entity;

import java.io.Serializable;

/**
 * Backend answer {result, msg, price, data}; result is "suc" on success.
 */
public class BaseBean<T> implements Serializable {
    private String result;
    private String msg;
    private String price;
    private T data;

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public String getPrice() {
        return price;
    }

    public T getData() {
        return data;
    }
}

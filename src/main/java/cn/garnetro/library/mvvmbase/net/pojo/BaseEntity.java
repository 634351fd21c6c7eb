/*
 * Generic Gson envelope filled reflectively; any field is null when the JSON omits it, so check
 * before use.
 */
package cn.garnetro.library.mvvmbase.net.pojo;

import java.util.List;

/**
 * {"result":..., "msg":..., "data":[...]}; result is "suc" on success.
 */
public class BaseEntity<T> {
    private String result;
    private String msg;
    private List<T> data;

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public List<T> getData() {
        return data;
    }
}

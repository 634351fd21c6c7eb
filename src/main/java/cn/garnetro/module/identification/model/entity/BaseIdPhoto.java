/*
 * Gson target whose element type T is set by the parse type. getDs returns null when "ds" is
 * absent.
 */
package cn.garnetro.module.identification.model.entity;

import java.util.List;

/**
 * The size list asset (moresize.json): {"ds":[...]}.
 */
public class BaseIdPhoto<T> {
    private List<T> ds;

    public List<T> getDs() {
        return ds;
    }
}

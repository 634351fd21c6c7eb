/*
 * Gson target for the encrypted answers; fields are filled reflectively, and rows is null when the
 * JSON has none.
 */
package cn.garnetro.library.mvvmbase.net.pojo;

import java.util.List;

/**
 * Answer of the encrypted endpoints: {"rows":[{"d":"<encrypted JSON>"}]}.
 */
public class AesEntity {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String d;

        public String getD() {
            return d;
        }
    }
}

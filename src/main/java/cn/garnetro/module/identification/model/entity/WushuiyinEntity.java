/*
 * JSON keys map to fields of the same names, which is why file_name and file_name_list keep their
 * underscores. getData returns null when the answer has no data object, so callers check it before
 * reading the code.
 */
package cn.garnetro.module.identification.model.entity;

/**
 * Answer of the unwatermarked-photo call: {data:{code, file_name, file_name_list}}; code 200 or
 * 201 when the files are ready.
 */
public class WushuiyinEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int code;
        private String file_name;
        private String file_name_list;

        public int getCode() {
            return code;
        }

        public String getFile_name() {
            return file_name;
        }

        public String getFile_name_list() {
            return file_name_list;
        }
    }
}

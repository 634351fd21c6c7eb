/*
 * Gson fills these fields by reflection from JSON keys of the same names; they are read only
 * through getters. If the "android" object is missing, getAndroid returns null.
 */
package cn.garnetro.module.identification.model.entity;

/**
 * The update JSON: {"android":{"version","title","note","url"}}.
 */
public class AppUpdateEntity {
    private AndroidBean android;

    public AndroidBean getAndroid() {
        return android;
    }

    /**
     * Static nested, so it can be created without an outer instance.
     */
    public static class AndroidBean {
        private String version;
        private String title;
        private String note;
        private String url;

        public String getVersion() {
            return version;
        }

        public String getTitle() {
            return title;
        }

        public String getNote() {
            return note;
        }

        public String getUrl() {
            return url;
        }
    }
}

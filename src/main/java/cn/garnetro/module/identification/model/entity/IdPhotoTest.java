/*
 * Parsed from the check answer. Only code has a getter, so msg can be read only through toString,
 * for example when logging.
 */
package cn.garnetro.module.identification.model.entity;

/**
 * Answer of the photo check: code 200 when the photo is usable, else msg says why.
 */
public class IdPhotoTest {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "IdPhotoTest{code=" + code + ", msg='" + msg + "'}";
    }
}

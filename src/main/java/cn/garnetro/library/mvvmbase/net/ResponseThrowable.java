/*
 * An exception that wraps a cause and carries an integer code and a separately assigned message.
 */
package cn.garnetro.library.mvvmbase.net;

public class ResponseThrowable extends Exception {
    public int code;
    public String message;

    public ResponseThrowable(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }
}

/*
 * Immutable code-plus-payload message. BaseViewModel's uiEvent carries these for page-specific
 * events, with the code naming the event and the object holding its data.
 */
package cn.garnetro.library.mvvmbase.bus.rx;

/**
 * An event with a code telling what happened and an optional payload.
 */
public class RxBusBaseMessage {
    private final int code;
    private final Object object;

    public RxBusBaseMessage(int code, Object object) {
        this.code = code;
        this.object = object;
    }

    public int getCode() {
        return code;
    }

    public Object getObject() {
        return object;
    }
}

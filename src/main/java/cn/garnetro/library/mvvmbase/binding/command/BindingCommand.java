/*
 * Wraps one of two kinds of body so binding adapters can fire it without knowing which kind it is.
 * Each constructor sets one body, and each execute method falls back to the other form.
 */
package cn.garnetro.library.mvvmbase.binding.command;

/**
 * What a view triggers from a binding adapter: either a plain action or a consumer of the view's
 * value.
 */
public class BindingCommand<T> {
    /**
     * The constructors set at most one of these two fields. If the body passed in is null, both
     * stay null and execute does nothing.
     */
    private BindingAction action;
    private BindingConsumer<T> consumer;

    public BindingCommand(BindingAction action) {
        this.action = action;
    }

    public BindingCommand(BindingConsumer<T> consumer) {
        this.consumer = consumer;
    }

    /**
     * Runs the action; a command built with a consumer gets null.
     */
    public void execute() {
        if (action != null) {
            action.call();
        } else if (consumer != null) {
            consumer.call(null);
        }
    }

    /**
     * Hands the value to the consumer; a command built with an action just runs it.
     */
    public void execute(T parameter) {
        if (consumer != null) {
            consumer.call(parameter);
        } else if (action != null) {
            action.call();
        }
    }
}

/*
 * Parameterless body of a BindingCommand, run by either of its execute methods.
 */
package cn.garnetro.library.mvvmbase.binding.command;

/**
 * A command body without a parameter.
 */
public interface BindingAction {
    void call();
}

/*
 * Holds the binding variable ids that DataBinderMapperImpl maps back to names.
 */
package cn.garnetro.login;

/**
 * Binding variable ids of the login module, numbered like the other modules' BR classes (a name
 * has the same id everywhere).
 */
public class BR {
    public static final int all = 0;
    public static final int viewModel = 1;
    public static final int number = 5;
}

/*
 * Binding variable ids used by the library's layouts and by its mapper.
 */
package cn.garnetro.library.mvvmbase;

/**
 * Binding variable ids of the library. They share the numbering of the modules' BR classes, so the
 * same name is the same id wherever a binding receives it.
 */
public class BR {
    /**
     * 0 is also the "no variable" value of initVariableId in BaseActivity and BaseFragment.
     */
    public static final int all = 0;
    public static final int viewModel = 1;
}

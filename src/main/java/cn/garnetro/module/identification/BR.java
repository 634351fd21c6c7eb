/*
 * Integer ids for bindable names; DataBinderMapperImpl maps these same values 0 to 4 back to
 * strings.
 */
package cn.garnetro.module.identification;

public class BR {
    public static final int all = 0;
    public static final int viewModel = 1;
    public static final int entity = 2;
    public static final int item = 3;
    public static final int spare = 4;
}

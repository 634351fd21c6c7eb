// Stand-in for Matisse 0.5.x (com.zhihu.matisse.filter): base of the selection filters (the stand-in picker is the system's, which applies none).
package com.zhihu.matisse.filter;

/**
 * No filtering methods here, unlike the real Filter.
 */
public abstract class Filter {

    /** Unbounded lower limit. */
    public static final int MIN = 0;
    /** Unbounded upper limit. */
    public static final int MAX = Integer.MAX_VALUE;
    /** Bytes in a kilobyte. */
    public static final int K = 1024;
}

// Stand-in for the data-binding ids of the live-class SDK's UI library (its generated BR class is
// not in the tree): one distinct id for each bound variable its binding classes name.
package com.baijiayun.liveuibase;

public class BR {
    public static final int _all = 0;
    public static final int adapter = 1;
    public static final int errorFragment = 2;
    public static final int errorModel = 3;
    public static final int message = 4;
    public static final int user = 5;
    public static final int viewmodel = 6;
}

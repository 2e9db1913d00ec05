// Stand-in for the resource ids of the live-class SDK's UI library (its generated R class is not in the
// tree): the ids its code names, each a distinct number in a package range no resource table
// holds, so a lookup of one fails plainly instead of finding another resource.
package com.baijiayun.blive;

@SuppressWarnings("all")
public final class R {
    private R() {}

    public static final class string {
        private string() {}

        public static int blive_live_network_failure = 0x7e490000;
    }
}

// Stand-in for the live-class SDK's playback outline (the SDK core is not here): the courseware of
// a three-part playback screen, its document (where its page pictures are) and the outline of its
// pages with the time each page is shown at.
package com.baijiayun.videoplayer.bean;

import java.util.ArrayList;
import java.util.List;

public class TripartiteScreen {
    public Ppt ppt = new Ppt();
    public Txt txt = new Txt();

    public static class Ppt {
        /** Document id and serial number: a page's picture is {baseUrl}/{fid}_{sn}_{page}.png. */
        public String fid;
        public String sn;
        public Url url = new Url();
    }

    public static class Url {
        public String baseUrl;
    }

    public static class Txt {
        public List<ContentBean> content = new ArrayList<>();
    }

    public static class ContentBean {
        /** Seconds into the playback at which the page is shown. */
        public int time;
        public int page;
        public String outline;
        /** The row the outline list highlights. */
        public boolean isChecked;
    }
}

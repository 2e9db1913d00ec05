// Stand-in for the live SDK's audio/video courseware entry (the SDK core is not in the tree).
package com.baijiayun.livecore.models.courseware;

public class LPMediaCoursewareModel {
    public String name;
    public String url;
}

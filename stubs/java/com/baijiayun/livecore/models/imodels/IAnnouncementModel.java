// Stand-in for the live SDK's announcement (the SDK core is not in the tree): a room's notice or a
// group's notice, as the built UI code reads it.
package com.baijiayun.livecore.models.imodels;

public interface IAnnouncementModel {
    /** "0" or empty for the whole room's notice, else the group the notice is for. */
    String getGroup();

    String getContent();

    /** The address the notice links to, or empty. */
    String getLink();

    /** What the message was: "notice_change" when the notice was just edited. */
    String getMessageType();

    /** The group's own notice sent with the room's, or null. */
    GroupNotice getSGroup();

    class GroupNotice {
        public String content;
        public String link;
    }
}

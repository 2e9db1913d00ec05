/*
 * Holds one error-log report's fields, fixed at construction; the getters return them as given,
 * the variable array itself rather than a copy.
 */
package com.pelrinex.foundationsdk.model.log;

/**
 * 一条 elog 上报的内容：视频 id（可为空）、描述中的变量、所在房间与日志级别
 */
public class PLVElogRequestEntity {
    private final String vid;
    private final String[] descVariables;
    private final String room;
    private final int level;

    /**
     * For a report with no video: vid is left null.
     */
    public PLVElogRequestEntity(String[] descVariables, String room, int level) {
        this(null, descVariables, room, level);
    }

    public PLVElogRequestEntity(String vid, String[] descVariables, String room, int level) {
        this.vid = vid;
        this.descVariables = descVariables;
        this.room = room;
        this.level = level;
    }

    public String getVid() {
        return vid;
    }

    public String[] getDescVariables() {
        return descVariables;
    }

    public String getRoom() {
        return room;
    }

    public int getLevel() {
        return level;
    }
}

// Stand-in for the live SDK's assistant rights of a room (the SDK core is not in the tree): what
// the room lets an assistant do, as the built UI code reads it.
package com.baijiayun.livecore.models;

public class LPAdminAuthModel {
    /** May start and end the class. */
    public boolean classStartEnd;
    /** May draw on the courseware. */
    public boolean painter;
    /** Whether an assistant may forbid users to chat and put them out. */
    public boolean forbidAndKick;
    /** May upload documents. */
    public boolean documentUpload;
}

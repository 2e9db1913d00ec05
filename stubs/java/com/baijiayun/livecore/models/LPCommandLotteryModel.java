// Stand-in for the live SDK's command lottery (the SDK core and the room server are not in the
// tree): a lottery whose entrants send its command text in the chat before it ends.
package com.baijiayun.livecore.models;

public class LPCommandLotteryModel {
    /** When it began, in seconds since 1970, and how many seconds it runs. */
    public long beginTime;
    public long duration;
    /** The text to send, and whether it is offered as a bubble over the chat. */
    public String command;
    public boolean showCommand;
}

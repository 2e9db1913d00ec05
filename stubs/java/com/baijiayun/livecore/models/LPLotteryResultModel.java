// Stand-in for the live SDK's lottery result (the SDK core and the room server are not in the
// tree): what was drawn and who won, as the lottery panel shows it.
package com.baijiayun.livecore.models;

import java.util.List;

public class LPLotteryResultModel {
    /** When the lottery began; it names the lottery when a winner sends their details. */
    public long beginTime;
    /** 1 for a command lottery (entered by sending its command in the chat). */
    public int lotteryType;
    /** The prize. */
    public String lotteryName;
    /** The winners. */
    public List<LPLotteryHitModel> hitList;

    /** One winner. */
    public static class LPLotteryHitModel {
        public String name;
        public String number;
    }
}

// Stand-in for the live SDK's answerer ranking (the SDK core and the room server are not in the
// tree): the ranked rows of the students who answered.
package com.baijiayun.livecore.models;

import java.util.List;

public class LPAnswerRankModel {
    public List<AnswerRankContent> list;

    public static class AnswerRankContent {
        public String userNumber;
        public String userName;
        public int rank;
        public int groupId;
    }
}

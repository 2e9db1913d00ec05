// Stand-in for the live SDK's award broadcast (the SDK core and the room server are not in the
// tree): who was awarded ("-1" for a list of students) and each user's award record.
package com.baijiayun.livecore.models;

import java.util.List;
import java.util.Map;

public class LPInteractionAwardModel {
    public boolean isFromCache;
    public AwardValue value;

    public static class AwardValue {
        public String to;
        public List<String> toStudents;
        public Map<String, AwardRecord> recordAward;
    }

    public static class AwardRecord {
        public String name;
        public int count;
        public Map<String, Integer> typeCount;
    }
}

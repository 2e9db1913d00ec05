// Stand-in for the live-class SDK's in-video quizzes (the player core is not in the tree): the
// questions a video asks at given seconds, with their options.
package com.baijiayun.videoplayer.bean;

import java.util.ArrayList;
import java.util.List;

public class VideoQuizListModel {
    public List<VideoQuizModel> list = new ArrayList<>();

    public static class VideoQuizModel {
        public String videoId;
        public String title;
        /** The second of the video at which the quiz is asked. */
        public int showTime;
        /** 1: one option is chosen; 2: several. */
        public int optionType;
        public List<VideoQuizOptionModel> optionList = new ArrayList<>();
        public String illustrationUrl;
        public boolean hasSkip;
        public boolean isShowAnalysis;
        public String correctAnalysis;
        public String wrongAnalysis;
        /** Seconds the video goes back after a wrong answer; -1 for none. */
        public int backoffTimeIfWrong = -1;
    }

    public static class VideoQuizOptionModel {
        public String questionId;
        /** The option's place in the list, as sent back in an answer. */
        public int displayOrder;
        public String value;
        /** 1 when the option is right. */
        public int isRight;
    }
}

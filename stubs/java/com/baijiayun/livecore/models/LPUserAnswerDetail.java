// Stand-in for the live SDK's answer of one user to the answerer (the SDK core and the room server
// are not in the tree): whether it was correct.
package com.baijiayun.livecore.models;

public class LPUserAnswerDetail {
    public boolean isCorrect;
}

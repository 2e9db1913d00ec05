/*
 * Pairs a message string with a retry budget, keeping both the starting count and a live counter.
 */
package com.baijiayun.network.webscoket;

public class BJMessageBody {
    public BJMessageBody(String content, int retry) {
        this.content = content;
        originRetryCount = retry;
        retryCount = retry;
    }

    public String content;

    public String getContent() {
        return content;
    }

    public int retryCount;

    public int getRetryCount() {
        return originRetryCount;
    }

    protected int originRetryCount;

    @Override
    public String toString() {
        // Retries used are start minus remaining, so 3 and 1 gives 2.
        return "--->" + content + "<---; " + (originRetryCount - retryCount) + " retry.";
    }
}

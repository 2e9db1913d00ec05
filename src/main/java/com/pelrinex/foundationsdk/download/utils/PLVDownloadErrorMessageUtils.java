/*
 * Turns a throwable's printed stack trace into a string, optionally cut to a maximum length, and
 * returns an empty string for null input or any failure instead of throwing. The one-argument form
 * caps the result at 500 characters; -1 removes the cap.
 */
package com.pelrinex.foundationsdk.download.utils;

import android.text.TextUtils;

import com.pelrinex.foundationsdk.log.PLVCommonLog;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * desc: 异常信息工具类,该类所有方法都可空安全
 */
public class PLVDownloadErrorMessageUtils {

    private static final String TAG = "PLVDownloadErrorMessageUtils";

    /**
     * 取异常完整堆栈信息
     */
    public static String getExceptionFullMessage(Throwable t) {
        return getExceptionFullMessage(t, 500);
    }

    /**
     * 取异常完整堆栈信息
     *
     * @param maxLength 最终返回字符串的最大长度,-1 表示不限制
     */
    public static String getExceptionFullMessage(Throwable t, int maxLength) {
        if (t == null) {
            return "";
        }
        StringWriter sw = null;
        PrintWriter pw = null;
        try {
            sw = new StringWriter();
            pw = new PrintWriter(sw);
            t.printStackTrace(pw);
            String errorMsg = sw.toString();
            if (!TextUtils.isEmpty(errorMsg)) {
                // Example: a limit of 500 with a 1200-character trace keeps the first 500
                // characters; a 300-character trace lowers the limit to 300 so substring stays in
                // bounds.
                if (maxLength == -1) {
                    maxLength = errorMsg.length();
                } else if (errorMsg.length() < maxLength) {
                    maxLength = errorMsg.length();
                }
                errorMsg = errorMsg.substring(0, maxLength);
                return errorMsg;
            } else {
                return "";
            }
        } catch (Exception e) {
            // Any failure while printing or cutting, such as a negative limit other than -1
            // reaching substring, yields an empty string.
            return "";
        } finally {
            if (pw != null) {
                pw.close();
            }
            // StringWriter.close declares an IOException, so it is caught here and logged with the
            // untrimmed trace.
            if (sw != null) {
                try {
                    sw.close();
                } catch (IOException e) {
                    PLVCommonLog.e(TAG, PLVDownloadErrorMessageUtils.getExceptionFullMessage(e, -1));
                }
            }
        }
    }
}

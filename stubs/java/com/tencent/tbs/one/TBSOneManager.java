// Stand-in for the document engine's component manager: keeps the event-report switch, reports
// nothing.
package com.tencent.tbs.one;

public class TBSOneManager {
    private static boolean needReportEvent = true;

    public static void setNeedReportEvent(boolean need) {
        needReportEvent = need;
    }

    public static boolean isNeedReportEvent() {
        return needReportEvent;
    }
}

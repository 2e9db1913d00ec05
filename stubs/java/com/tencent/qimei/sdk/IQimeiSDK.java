// Stand-in for the QIMEI device-id SDK's interface: the id service can't be had here (see QimeiSDK).
package com.tencent.qimei.sdk;

import android.content.Context;

public interface IQimeiSDK {
    /** What may be collected and what the app supplies itself; kept, sent nowhere. */
    class Strategy {
        boolean oaid, imsi, mac, cid;
        String buildModel, androidId, imei;

        public Strategy enableOAID(boolean on) { oaid = on; return this; }
        public Strategy enableIMSI(boolean on) { imsi = on; return this; }
        public Strategy enableMAC(boolean on) { mac = on; return this; }
        public Strategy enableCid(boolean on) { cid = on; return this; }
        public Strategy setBuildModel(String v) { buildModel = v; return this; }
        public Strategy setAndroidId(String v) { androidId = v; return this; }
        public Strategy setIMEI(String v) { imei = v; return this; }
    }

    interface Listener {
        void onQimeiDispatch(Qimei qimei);
    }

    IQimeiSDK setAppVersion(String version);

    Strategy getStrategy();

    boolean init(Context context);

    void getQimei(Listener listener);
}

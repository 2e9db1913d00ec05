/*
 * Lazily builds one PLVApichatApiKt through PLVRetrofitHelper against a fixed base address, then
 * hands that same instance to every caller.
 */
package com.pelrinex.livescenes.net;

import com.pelrinex.foundationsdk.net.PLVRetrofitHelper;
import com.pelrinex.livescenes.net.api.PLVApichatApiKt;

/**
 * The live-scene SDK's request interfaces, each made once.
 */
public class PLVApiManager {
    private static final String APICHAT_BASE = "https://apichat.service.example/";

    private static PLVApichatApiKt plvApichatApiKt;

    private PLVApiManager() {
    }

    /**
     * Synchronized, so two first callers can't each create an interface.
     */
    public static synchronized PLVApichatApiKt getPlvApichatApiKt() {
        if (plvApichatApiKt == null) {
            plvApichatApiKt = PLVRetrofitHelper.createApi(PLVApichatApiKt.class, APICHAT_BASE);
        }
        return plvApichatApiKt;
    }
}

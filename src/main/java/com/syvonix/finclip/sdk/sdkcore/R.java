package com.syvonix.finclip.sdk.sdkcore;

public final class R {

    public static final class string {
    	private string() {}
        
        public static int app_name=0x7f120043;
    }
}

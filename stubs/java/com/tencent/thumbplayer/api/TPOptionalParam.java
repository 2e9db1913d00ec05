// Stand-in for the ThumbPlayer SDK (not served by the registries): one optional player setting, a key with its value.
package com.tencent.thumbplayer.api;

public class TPOptionalParam {
    private int key;
    private boolean booleanValue;

    public TPOptionalParam buildBoolean(int key, boolean value) {
        this.key = key;
        this.booleanValue = value;
        return this;
    }

    public int getKey() {
        return key;
    }

    public boolean getBooleanValue() {
        return booleanValue;
    }
}

// Stand-in for the live-class provider's link-mic engine settings (its SDK is not served): this
// user's link-mic id, the channel joined (null when none), the client role and the encryption (mode, type, key)
// chosen for the channel.
package com.easefun.polyvsdk.live.chat.linkmic.module;

public class EngineConfig {
    public int mUid;
    public String mChannel;
    public int mClientRole;
    public int mEncryptionMode;
    public String mEncryptionType;
    public String mEncryptionKey;

    public EngineConfig(int uid) {
        mUid = uid;
    }
}

// Stand-in for the channel-packing library's reader (com.mcxiaoke.packer.helper): it reads the
// channel a packing tool wrote into the APK's signing block; this build packs none, so there is no
// channel (null).
package com.mcxiaoke.packer.helper;

import android.content.Context;

public class PackerNg {
    public static String getChannel(Context context) {
        return null;
    }
}

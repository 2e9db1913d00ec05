/*
 * Gives the app one device UUID that persists across runs. The first call reads it from a private
 * preferences file or, when none is stored, creates a random one and writes it there. The value is
 * then cached in a static field and returned by all later calls; the singleton instance itself
 * carries no state.
 */
package com.baijiayun.livebase.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class LPDeviceUuidFactory {

    protected static final String PREFS_FILE = "device_id.xml";
    protected static final String PREFS_DEVICE_ID = "device_id";
    protected static UUID uuid;

    private LPDeviceUuidFactory() {
    }

    public static LPDeviceUuidFactory getInstance() {
        return SingleInstanceHolder.getInstance();
    }


    public static class SingleInstanceHolder {
        public static final LPDeviceUuidFactory instance = new LPDeviceUuidFactory();

        public static LPDeviceUuidFactory getInstance() {
            return instance;
        }
    }

    /**
     * The class-wide lock guards the static cache, so two concurrent first calls cannot each
     * create a different random id; the context is only used while the cache is still empty.
     */
    public UUID getDeviceUuid(Context context) {
        synchronized (LPDeviceUuidFactory.class) {
            if (uuid == null) {
                final SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, 0);
                final String id = prefs.getString(PREFS_DEVICE_ID, null);
                if (id != null) {
                    // Use the ids previously computed and stored in the prefs file
                    uuid = UUID.fromString(id);

                } else {
                    uuid = UUID.randomUUID();
                    // Write the value out to the prefs file
                    prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString()).apply();
                }
            }
        }
        return uuid;
    }
}

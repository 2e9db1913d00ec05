/*
 * Provides one random UUID that is kept in a private preferences file and survives restarts. The
 * first call to getDeviceUuid reads the stored id, or creates and saves a new one, and later calls
 * return the static cached value. One shared instance is exposed through a holder class.
 */
package com.baijiayun.livebase;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

public class DeviceUuidFactory {
    public static final String prefsFileName = "device_id.xml";
    public static final String deviceIdKey = "device_id";

    public static UUID cachedUuid;

    public static DeviceUuidFactory getInstance() {
        return SingletonHolder.getInstance();
    }

    public static final class SingletonHolder {
        public static final DeviceUuidFactory instance = new DeviceUuidFactory();

        public static DeviceUuidFactory getInstance() {
            return instance;
        }
    }

    private DeviceUuidFactory() {
    }

    /**
     * Returns a UUID that is generated once and then kept in shared preferences.
     */
    public UUID getDeviceUuid(Context context) {
        // Locking on the class means concurrent first calls run the check-and-create only once, so
        // they cannot store different ids.
        synchronized (DeviceUuidFactory.class) {
            if (cachedUuid == null) {
                SharedPreferences prefs = context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
                String id = prefs.getString(deviceIdKey, null);

                if (!TextUtils.isEmpty(id)) {
                    // Use the id previously generated and stored in the prefs file
                    cachedUuid = UUID.fromString(id);

                } else {
                    cachedUuid = UUID.randomUUID();
                    // apply() writes in the background, but the cached field already holds the
                    // value, so callers in this process get it at once.
                    prefs.edit().putString(deviceIdKey, cachedUuid.toString()).apply();
                }
            }
        }

        return cachedUuid;
    }
}

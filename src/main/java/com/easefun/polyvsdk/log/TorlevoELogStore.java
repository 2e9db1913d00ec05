package com.easefun.polyvsdk.log;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the player's error logs and sends them in batches: when a batch is full, or at once
 * when asked.
 */
class TorlevoELogStore {
    private static final int BATCH_SIZE = 10;

    private final List<String> pending = new ArrayList<>();

    synchronized void sendLog(String log, boolean immediately) {
        if (log != null && !log.isEmpty()) {
            pending.add(log);
        }
        if (pending.isEmpty() || (!immediately && pending.size() < BATCH_SIZE)) {
            return;
        }
        List<String> batch = new ArrayList<>(pending);
        pending.clear();
        TorlevoLogSender.sendLogs(null, null, batch);
    }
}

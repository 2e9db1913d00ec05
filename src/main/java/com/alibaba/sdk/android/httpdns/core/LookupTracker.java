/*
 * Tracks in-flight lookups so callers can wait for a lookup of the same host and type that is
 * already running instead of starting another. State is kept per token, with a shared default
 * state for a null or empty token. The caller that wins tryAcquire owns the lookup and must call
 * finish, which clears the claim and releases the latch; callers that lose can await that latch
 * with a timeout. Unlike HostGateRegistry, v4, v6 and both are tracked independently, so a both
 * lookup does not block a v4 one.
 */
package com.alibaba.sdk.android.httpdns.core;

import com.alibaba.sdk.android.httpdns.RequestIpType;

import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class LookupTracker {
    private final Object lock = new Object();
    private final LookupState defaultState = new LookupState();

    private final HashMap<String, LookupState> states = new HashMap<>();

    /**
     * Double-checked lookup: read under the lock, then re-check before creating, so two threads
     * with the same token end up sharing one state.
     */
    private LookupState getState(String host) {
        if (host == null || host.isEmpty()) return defaultState;

        LookupState existed;
        synchronized (lock) {
            existed = states.get(host);
        }
        if (existed == null) {
            synchronized (lock) {
                existed = states.get(host);
                if (existed == null) {
                    existed = new LookupState();
                    states.put(host, existed);
                }
            }
        }
        return existed;
    }

    /**
     * Each family keeps a set of hosts in flight and one latch per host; the sets and latch maps
     * are changed only under lock.
     */
    public static class LookupState {
        private final HashSet<String> v4Hosts;
        private final HashSet<String> v6Hosts;
        private final HashSet<String> bothHosts;

        private final HashMap<String, CountDownLatch> v4Latches;
        private final HashMap<String, CountDownLatch> v6Latches;
        private final HashMap<String, CountDownLatch> bothLatches;

        private final Object lock = new Object();

        private LookupState() {
            this.v4Hosts = new HashSet<>();
            this.v6Hosts = new HashSet<>();
            this.bothHosts = new HashSet<>();
            this.v4Latches = new HashMap<>();
            this.v6Latches = new HashMap<>();
            this.bothLatches = new HashMap<>();
        }

        private CountDownLatch getLatch(String host, RequestIpType type) {
            synchronized (lock) {
                switch (type) {
                    case both:
                        return bothLatches.get(host);
                    case v4:
                        return v4Latches.get(host);
                    case v6:
                        return v6Latches.get(host);
                }
                return null;
            }
        }

        /**
         * Replaces any older latch for the host, so waiters arriving after a new acquire wait on
         * the new lookup; the caller must hold lock.
         */
        private void putLatch(String host, HashMap<String, CountDownLatch> latches) {
            CountDownLatch latch = new CountDownLatch(1);
            latches.put(host, latch);
        }

        /**
         * The host's latch stays in the map after countDown, so a later await returns true at once
         * until the next tryAcquire installs a fresh latch.
         */
        public void finish(String host, RequestIpType type) {
            HashMap<String, CountDownLatch> latches;
            synchronized (lock) {
                switch (type) {
                    case both:
                        bothHosts.remove(host);
                        latches = bothLatches;
                        break;
                    case v4:
                        v4Hosts.remove(host);
                        latches = v4Latches;
                        break;
                    case v6:
                        v6Hosts.remove(host);
                        latches = v6Latches;
                        break;
                    default:
                        return;
                }
                countDown(host, latches);
            }

        }

        private void countDown(String host, HashMap<String, CountDownLatch> latches) {
            CountDownLatch latch = latches.get(host);
            if (latch != null) {
                latch.countDown();
            }
        }

        /**
         * Returns true only for the first caller per host and type and installs a latch with count
         * 1; the unlocked contains is a quick rejection repeated under the lock. Example: thread A
         * gets true for (a.com, v4), thread B gets false and can await until A calls finish.
         */
        public boolean tryAcquire(String host, RequestIpType type) {
            if (type == RequestIpType.both) {
                if(bothHosts.contains(host)) {
                    return false;
                }
                synchronized (lock) {
                    if (!bothHosts.contains(host)) {
                        bothHosts.add(host);
                        putLatch(host, bothLatches);
                        return true;
                    }
                }
                return false;
            }
            else if (type == RequestIpType.v4) {
                if(v4Hosts.contains(host)) {
                    return false;
                }
                synchronized (lock) {
                    if (!v4Hosts.contains(host)) {
                        v4Hosts.add(host);
                        putLatch(host, v4Latches);
                        return true;
                    }
                }
                return false;
            }
            else if (type == RequestIpType.v6) {
                if(v6Hosts.contains(host)) {
                    return false;
                }
                synchronized (lock) {
                    if (!v6Hosts.contains(host)) {
                        v6Hosts.add(host);
                        putLatch(host, v6Latches);
                        return true;
                    }
                }
                return false;
            }

            return false;
        }

        /**
         * Returns true when no latch exists or the latch is released within the timeout, false
         * when the wait times out; an interrupt is thrown to the caller.
         */
        public boolean await(String host, RequestIpType type, long timeout, TimeUnit unit) throws InterruptedException {
            final CountDownLatch latch = getLatch(host, type);

            // 没有进行中的解析时无需等待
            if (latch != null) {
                return latch.await(timeout, unit);
            }

            return true;
        }
    }

    /**
     * Each public method picks the state by token and then delegates to it.
     */
    public void finish(String host, RequestIpType type, String token) {
        getState(token).finish(host, type);
    }

    public boolean tryAcquire(String host, RequestIpType type, String token) {
        return getState(token).tryAcquire(host, type);
    }

    public boolean await(String host, RequestIpType type, String token, long timeout, TimeUnit unit) throws InterruptedException {
        return getState(token).await(host, type, timeout, unit);
    }
}

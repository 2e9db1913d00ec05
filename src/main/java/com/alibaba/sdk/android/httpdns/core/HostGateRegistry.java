/*
 * Limits concurrent work per host and IP type, with one gate per account key and a shared default
 * gate for a null or empty key. tryAcquire claims a host for v4, v6 or both and returns false if a
 * conflicting claim is held. release clears that claim, so each successful acquire must be paired
 * with a release of the same host and type. Claims on both and on a single family block each other
 * by the rules in HostGate.tryAcquire.
 */
package com.alibaba.sdk.android.httpdns.core;

import com.alibaba.sdk.android.httpdns.RequestIpType;

import java.util.HashMap;
import java.util.HashSet;

public class HostGateRegistry {

    private final Object lock = new Object();

    private final HostGate defaultGate = new HostGate();

    private final HashMap<String, HostGate> gates = new HashMap<>();

    /**
     * The argument is the account id passed down from the public methods; the map gains one gate
     * per distinct id, and nothing in this class removes entries.
     */
    private HostGate getGate(String host) {
        if (host == null || host.isEmpty()) return defaultGate;

        synchronized (lock) {
        HostGate existed = gates.get(host);
        if (existed == null) {
            synchronized (lock) {
                existed = gates.get(host);
                if (existed == null) {
                    existed = new HostGate();
                    gates.put(host, existed);
                }
            }
        }
        return existed;
        }
    }

    /**
     * Holds the hosts currently claimed per family; each set is changed only under lock, and the
     * unlocked contains checks act as quick rejections that are repeated inside the lock.
     */
    public static class HostGate {
        private final HashSet<String> v4Hosts;
        private final HashSet<String> v6Hosts;
        private final HashSet<String> bothHosts;

        private final Object lock = new Object();

        private HostGate() {
            this.v4Hosts = new HashSet<>();
            this.v6Hosts = new HashSet<>();
            this.bothHosts = new HashSet<>();
        }

        public void release(String host, RequestIpType type) {
            synchronized (lock) {
            switch (type) {
                case both:
                    bothHosts.remove(host);
                    break;
                case v4:
                    v4Hosts.remove(host);
                    break;
                case v6:
                    v6Hosts.remove(host);
                    break;
            }
            }
        }

        /**
         * A both claim fails if both is already held or if v4 and v6 are each held; a v4 or v6
         * claim fails if the same family or both is held. Example: after tryAcquire(h, v4)
         * succeeds, tryAcquire(h, both) still succeeds because only v4 is held, but a second
         * tryAcquire(h, v4) returns false.
         */
        public boolean tryAcquire(String host, RequestIpType type) {
            if (type == RequestIpType.both) {
                if(bothHosts.contains(host)) {
                    return false;
                }

                if(v4Hosts.contains(host) && v6Hosts.contains(host)) {
                    return false;
                }

                synchronized (lock) {
                    if (bothHosts.contains(host) ||
                            (v4Hosts.contains(host) && v6Hosts.contains(host))) {
                        return false;
                    }
                    bothHosts.add(host);
                }
                return true;
            }
            else if (type == RequestIpType.v4) {
                if(v4Hosts.contains(host) || bothHosts.contains(host)) {
                    return false;
                }

                synchronized (lock) {
                    if (v4Hosts.contains(host) || bothHosts.contains(host)) {
                        return false;
                    }
                    v4Hosts.add(host);
                }
                return true;
            }
            else if (type == RequestIpType.v6) {
                if(v6Hosts.contains(host)  || bothHosts.contains(host)) {
                    return false;
                }

                synchronized (lock) {
                    if (v6Hosts.contains(host) || bothHosts.contains(host)) {
                        return false;
                    }
                    v6Hosts.add(host);
                }
                return true;
            }

            // Any type other than the three handled above is refused.
            return false;
        }
    }

    /**
     * Variants without an account id pass null and so always use the shared default gate.
     */
    public void release(String host, RequestIpType type) {
        releaseHost(host, type, null);
    }

    public void releaseHost(String host, RequestIpType type, String accountId) {
        getGate(accountId).release(host, type);
    }

    public boolean tryAcquire(String host, RequestIpType type) {
        return tryAcquireHost(host, type, null);
    }

    public boolean tryAcquireHost(String host, RequestIpType type, String accountId) {
        return getGate(accountId).tryAcquire(host, type);
    }
}

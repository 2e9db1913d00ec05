/*
 * Requests an internet-capable cellular network from the system, lets native code bind its sockets
 * to that network, and forwards network events to a native callback handle. Native code calls
 * create, then init with the handle. The system then drives the NetworkCallback overrides, and
 * unInit stops the request. The held network, interface name, handle and pending-available flag
 * are read and written under requestsLock. Availability reaches native code only from
 * onLinkPropertiesChanged, once the interface name is known, not from onAvailable itself.
 */
package com.bytedance.realx;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import androidx.annotation.RequiresApi;

import com.bytedance.realx.base.CalledByNative;
import com.bytedance.realx.base.RXLogging;

import java.util.concurrent.locks.ReentrantLock;

import org.webrtc.ContextUtils;

/**
 * Using this class to obtain the cellular network interface and use it to bind the socket.
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class CellularUtility extends ConnectivityManager.NetworkCallback {
    private static final String TAG = "CellularUtility";
    /**
     * Interface name from the held network's latest link properties; null until the first such
     * event, and it is passed as-is to the lost and blocked notifications.
     */
    private String ifName;
    private ConnectivityManager connectivityManager = null;
    /**
     * The first network reported available; later onAvailable calls are ignored until onLost or
     * unInit clears it.
     */
    private Network network = null;
    private Boolean inited = false;
    /**
     * True between adopting a network and reporting it as available to native code, so the report
     * happens once per adopted network.
     */
    private Boolean shouldEmitAvailable = false;
    /**
     * Native handle passed to every NativeCellularFunctions call; 0 means none is set, and
     * notifications are skipped.
     */
    private long callback = 0;
    private ReentrantLock requestsLock = new ReentrantLock();

    @CalledByNative
    public static CellularUtility create() {
        RXLogging.w(TAG, "cellular_utility create");
        return new CellularUtility();
    }

    // called from native end, bind socket to network.
    @CalledByNative
    public int bindSocketToNetwork(int socketDescriptor) {
        // Stays -1 when no network is held or binding throws; 0 means the socket was bound.
        int ret = -1;
        // Held for the whole bind so onLost or unInit cannot clear the network between the null
        // check and bindSocket.
        requestsLock.lock();
        if (network != null) {
            Exception exception;
            RXLogging.w(TAG, "cellular_utility bind socket to network, fd: " + socketDescriptor);
            ParcelFileDescriptor pfd = null;
            try {
                pfd = ParcelFileDescriptor.fromFd(socketDescriptor);
                network.bindSocket(pfd.getFileDescriptor());
                // fromFd works on a duplicate, so closing it leaves the caller's socket open and
                // native code keeps using it; a failure returns -1.
                ret = 0;
            } catch (Exception e) {
                exception = e;
                RXLogging.w(TAG, "cellular_utility bind socket to network exception: " + exception.toString());
                exception.printStackTrace();
            } finally {
                if (pfd != null) {
                    try {
                        pfd.close();
                    } catch (Exception e) {
                        RXLogging.w(TAG, "cellular_utility close descriptor exception: " + e.toString());
                    }
                }
            }
        }
        requestsLock.unlock();
        return ret;
    }

    // request the cellular network
    @CalledByNative
    public void init(long callback) {
        // A repeated init while already inited does nothing, so the first callback handle is kept.
        if (!inited) {
            try {
                RXLogging.w(TAG, "cellular_utility init");
                requestsLock.lock();
                this.callback = callback;
                connectivityManager = (ConnectivityManager) ContextUtils.getApplicationContext().
                        getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkRequest request =
                            new NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR).
                                addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build();
                // The request stays active until unInit unregisters this object; results arrive
                // through the overrides below.
                connectivityManager.requestNetwork(request, (ConnectivityManager.NetworkCallback) this);
                inited = true;
                requestsLock.unlock();
                RXLogging.w(TAG, "cellular_utility init, connectivity manager: " + connectivityManager.toString()
                        + ", network request: " + request.toString());
            } catch (Exception e) {
                // The exception may come before the lock is taken or after it is released, so
                // unlock only when held to avoid IllegalMonitorStateException; inited stays false
                // if the request failed, letting a later init try again.
                if (requestsLock.isHeldByCurrentThread()) {
                    requestsLock.unlock();
                }
                RXLogging.w(TAG, "cellular_utility init exception: " + e.toString());
            }
        }
    }

    @Override
    public void onAvailable(Network network) {
        RXLogging.w(TAG, "cellular_utility on available, network: " + network.toString());
        requestsLock.lock();
        // Example: onAvailable(A) then onAvailable(B) keeps A, and B never reaches native code.
        if (this.network == null) {
            this.network = network;
            shouldEmitAvailable = true;
        }
        requestsLock.unlock();
    }

    @Override
    public void onBlockedStatusChanged(Network network, boolean blocked) {
        RXLogging.w(TAG, "cellular_utility on network block status changed, network: " +
                network.toString() + ", blocked: " + blocked);
        requestsLock.lock();
        // Events for any network other than the held one are ignored.
        if (network.equals(this.network)) {
            if (callback != 0) {
                NativeCellularFunctions.nativeOnBlockedStatusChanged(ifName, blocked, callback);
            }
        }
        requestsLock.unlock();
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        // Only logged; nothing is forwarded to native code.
        RXLogging.w(TAG, "cellular_utility on capabilities changed, network: " + network.toString()
            + ", capabilities: " + networkCapabilities.toString());
    }

    @Override
    public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
        RXLogging.w(TAG, "cellular_utility on link properties changed, network: " + network.toString()
                + ", capabilities: " + linkProperties.toString());
        requestsLock.lock();
        // Confirm that this interface is related to our request.
        if (network.equals(this.network)) {
            // Refreshed on every link change of the held network, so later notifications carry the
            // current name.
            ifName = linkProperties.getInterfaceName();
            // Some status call MUST wait for get interface name. Like onAvailable.
            if (callback != 0 && shouldEmitAvailable) {
                // send interface name to native.
                NativeCellularFunctions.nativeOnNetworkAvailable(ifName, callback);
                // Cleared so later link property changes on the same network do not report
                // availability again.
                shouldEmitAvailable = false;
                RXLogging.w(TAG, "cellular_utility call native on network available, name: " + ifName);
            }
        }
        requestsLock.unlock();
    }

    @Override
    public void onLost(Network network) {
        RXLogging.w(TAG, "cellular_utility on lost, network: " + network.toString());
        requestsLock.lock();
        if (network.equals(this.network)) {
            // Clearing lets the next onAvailable adopt a new network, and until then
            // bindSocketToNetwork returns -1; ifName keeps the last known name for the lost
            // notification.
            this.network = null;
            if (callback != 0) {
                NativeCellularFunctions.nativeOnNetworkLost(ifName, callback);
            }
        }
        requestsLock.unlock();
    }

    @Override
    public void onUnavailable() {
        RXLogging.w(TAG, "cellular_utility on unavailable");
        requestsLock.lock();
        // Not tied to a held network: it reports that the request itself could not be satisfied.
        if (callback != 0) {
            NativeCellularFunctions.nativeOnNetworkUnavailable(callback);
        }
        requestsLock.unlock();
    }

    @CalledByNative
    public void unInit() {
        // Calling unInit before init, or twice, does nothing.
        if (inited) {
            requestsLock.lock();
            connectivityManager.unregisterNetworkCallback((ConnectivityManager.NetworkCallback) this);
            connectivityManager = null;
            network = null;
            // With the handle at 0, any event still delivered is logged but not forwarded.
            callback = 0;
            inited = false;
            requestsLock.unlock();
            RXLogging.w(TAG, "cellular_utility uninit");
        }
    }
}

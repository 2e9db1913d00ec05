// Stand-in for the RTC SDK's room-info request callback (the SDK's own interface is not in the tree;
// the native engine that answers it is not on this machine).
package org.jaltavia.webrtc.sdk;

public interface BRTCCoreVTCallbackListener {
}

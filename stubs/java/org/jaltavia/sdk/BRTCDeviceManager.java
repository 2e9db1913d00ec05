// Stand-in for the RTC SDK's device manager (the SDK's own class is not in the tree; its engine is
// native): the audio route and system volume kind chosen, kept.
package org.jaltavia.sdk;

public class BRTCDeviceManager {
    private final BRTC owner;
    public BRTCDef.BRTCAudioRoute audioRoute = BRTCDef.BRTCAudioRoute.BRTCAudioRouteSpeakerphone;
    public BRTCDef.BRTCSystemVolumeType systemVolumeType = BRTCDef.BRTCSystemVolumeType.BRTCSystemVolumeTypeAuto;

    BRTCDeviceManager(BRTC owner) {
        this.owner = owner;
    }

    /** A changed route is told to the room listener. */
    public void setAudioRoute(BRTCDef.BRTCAudioRoute route) {
        if (route == null || route == audioRoute) return;
        audioRoute = route;
        owner.post(l -> l.onAudioRouteChange(route));
    }

    public void setSystemVolumeType(BRTCDef.BRTCSystemVolumeType type) {
        if (type != null) systemVolumeType = type;
    }
}

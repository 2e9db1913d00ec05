// Stand-in for the live-class SDK's record of a Bluetooth handwriting board (the SDK core is not
// here): a board this device connected to before.
package com.baijiayun.livecore.models;

public class LPBleDevice {
    public String name;
    public String address;
}

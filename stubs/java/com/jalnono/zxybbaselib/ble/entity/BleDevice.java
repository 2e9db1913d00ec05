// Stand-in for the handwriting board's Bluetooth library (its device scanning is native/device code
// that is not in the tree): a board found by a Bluetooth scan.
package com.jalnono.zxybbaselib.ble.entity;

public class BleDevice {
    private final String name;
    private final String address;

    public BleDevice(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}

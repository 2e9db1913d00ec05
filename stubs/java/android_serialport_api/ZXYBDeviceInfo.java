// Stand-in for the handwriting board's serial-port library (android_serialport_api, a native
// device library that is not in the tree): what a connected board reports about itself.
package android_serialport_api;

public class ZXYBDeviceInfo {
    public int deviceType;
    /** The board's drawing range and pen pressure range. */
    public int maxX;
    public int maxY;
    public int maxPressure;
    public String serialnum;

    public ZXYBDeviceInfo(int deviceType, int maxX, int maxY, int maxPressure) {
        this.deviceType = deviceType;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxPressure = maxPressure;
    }

    public void setSerialnum(String serialnum) {
        this.serialnum = serialnum;
    }
}

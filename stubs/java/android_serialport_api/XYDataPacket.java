// Stand-in for the handwriting board's serial-port library (android_serialport_api, a native
// device library that is not in the tree): one pen point a board reports.
package android_serialport_api;

public class XYDataPacket {
    /** The point in board units. */
    public float x;
    public float y;
    /** The point mapped onto the screen. */
    public float tx;
    public float ty;
}

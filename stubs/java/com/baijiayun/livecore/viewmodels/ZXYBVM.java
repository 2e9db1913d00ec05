// Stand-in for the live-class SDK's handwriting-board state (the SDK core and the board's device
// library are not in the tree): the members the built UI code calls.
package com.baijiayun.livecore.viewmodels;

import android_serialport_api.XYDataPacket;
import android_serialport_api.ZXYBDeviceInfo;

import android.content.Context;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livecore.models.LPBleDevice;
import com.jalnono.zxybbaselib.ble.entity.BleDevice;

import io.reactivex.Observable;

import java.util.List;

public interface ZXYBVM {
    /** The board connected now, or null. */
    ZXYBDeviceInfo getConnectedDevice();

    /** The Bluetooth boards this device connected to before, the latest first (never null). */
    List<LPBleDevice> getRecentBleDevices();

    /** How the board is connected (Bluetooth, serial port, USB). */
    LPConstants.ZXYBConnectType getConnectType();

    /** The board's connection now. */
    LPConstants.ZXYBConnectStatus getConnectStatus();

    /** Looks for a wired board (USB or serial port) and connects it. */
    void connectZXYB();

    /** Wakes (true) or puts to sleep a wired board. */
    void setWorkState(boolean work);

    /** Disconnects the board. */
    void closeZXYB();

    /** Readies the board's library on [context] and starts a Bluetooth scan. */
    void initZXYB(Context context);

    /** Connects the Bluetooth board at [address]. */
    void connectBleDevice(String address);

    /** Each start (true) and end (false) of a Bluetooth scan. */
    Observable<Boolean> getObservableOfScanStatus();

    /** Each board a Bluetooth scan finds. */
    Observable<BleDevice> getObservableOfScanDevice();

    /** Each change of the board's connection. */
    Observable<LPConstants.ZXYBConnectStatus> getObservableOfConnectStatus();

    /** Whether this device and room can use a handwriting board. */
    boolean enableUseHandWritingBoard();

    /** Each pen point the connected board reports. */
    Observable<XYDataPacket> getObservableOfXYDataPacket();

    /** Each key pressed on the connected board (its key code). */
    Observable<Integer> getObservableOfSoftKey();
}

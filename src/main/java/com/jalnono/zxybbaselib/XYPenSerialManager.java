/*
 * Reads framed binary data from a serial port, turns pen frames into XYDataPacket callbacks, and
 * handles command frames that carry device info, a serial number or sleep state. readLoop appends
 * each read to receiveBuffer, scans it for two frame headers, and carries any unparsed tail into
 * the next read through pendingBytes. Pen frames go through a status state machine built on mode,
 * penDown and lastX/lastY, then are scaled by rangeX/rangeY, screenRect and pressureMax. The first
 * device-info frame sets those scaling values, while sleep and serial frames notify envListeners.
 * Replies go out through sendHex on outputStream, so the public stream fields must be set before
 * readLoop runs.
 */
package com.jalnono.zxybbaselib;

import android.graphics.RectF;

import android_serialport_api.SerialPort;
import android_serialport_api.XYDataAvailableCallback;
import android_serialport_api.XYDataPacket;
import android_serialport_api.XYEnvNotifyProcCallback;
import android_serialport_api.XYEnvPacket;
import android_serialport_api.ZXYBDeviceInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class XYPenSerialManager {
    /**
     * Shared instance created lazily by getInstance; it is public, so other code can also assign
     * it directly.
     */
    public static XYPenSerialManager instance;
    // pen status of the last reported packet
    public int mode = 4;
    /**
     * Raw tablet coordinates of the last reported packet; used by the small-movement filter and
     * substituted into packets whose status is rewritten to 3.
     */
    public int lastX = 0;
    public int lastY = 0;
    public SerialPort serialPort;
    public InputStream inputStream;
    public OutputStream outputStream;
    /**
     * The first pendingBytes bytes are unparsed data left from the previous read; each new read is
     * appended right after them.
     */
    public byte[] receiveBuffer = new byte[2048];
    public int pendingBytes = 0;
    public XYDataAvailableCallback dataCallback;

    /**
     * Default coordinate ranges used for normalising and screen mapping until the first
     * device-info frame replaces them.
     */
    public float rangeX = 21000.0F, rangeY = 14800.0F;

    /**
     * Zero-size by default, so tx and ty equal left and top until a real rectangle is assigned.
     */
    public RectF screenRect = new RectF(0, 0, 0, 0);

    /**
     * True while a status-1 packet has been reported without the packet that closes it.
     */
    public boolean penDown = false;
    /**
     * Checked only before each blocking read, so clearing it stops the loop after the next read
     * returns or fails.
     */
    public boolean running = true;
    public int pressureMax = 8192;
    public ZXYBDeviceInfo deviceInfo;
    /**
     * sleeping mirrors the last sleep state reported to listeners; sleepLocked makes sleep reports
     * get a reply instead of a state change.
     */
    public boolean sleeping = false;
    public boolean sleepLocked = false;
    /**
     * Values are cast to XYEnvNotifyProcCallback when notified, so only such objects may be
     * stored; HashMap iteration gives no fixed listener order.
     */
    public HashMap envListeners = new HashMap<>();
    public ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Creation is synchronized on the class, so concurrent first calls share one instance.
     */
    public static XYPenSerialManager getInstance() {
        synchronized(XYPenSerialManager.class) {
            if (instance == null) {
                instance = new XYPenSerialManager();
            }
        }
        return instance;
    }

    // Converts a hex string into a fixed 64-byte buffer; returns null for odd lengths.
    public static byte[] hexToBytes(String hex) {
        // Each pair of characters is parsed in base 16, so a non-hex pair throws
        // NumberFormatException; for example "0A0B" fills bytes 0 and 1 with 10 and 11 and leaves
        // the other 62 bytes zero.
        if (hex != null && hex.length() % 2 == 0) {
            int byteCount = hex.length() / 2;
            byte[] bytes = new byte[64];

            for(int index = 0; index < byteCount; ++index) {
                int offset = index * 2;
                bytes[index] = (byte)Integer.parseInt(hex.substring(offset, offset + 2), 16);
            }

            return bytes;
        } else {
            return null;
        }
    }

    /**
     * Writes the whole 64-byte buffer, trailing zeros included; returns 0 also when no output
     * stream is set, and -1 only on IOException.
     */
    public int sendHex(String hex) {
        hexToBytes(hex);

        try {
            if (this.outputStream != null) {
                this.outputStream.write(hexToBytes(hex));
                this.outputStream.flush();
            }

            return 0;
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Runs until running is false, the stream is missing or ended, or a read fails; each pass
     * reads once, parses every complete frame in the buffer, and keeps the rest.
     */
    public Runnable readLoop = new Runnable() {
        @Override
        public void run() {
            System.out.println("进入");
            while(XYPenSerialManager.this.running) {
                try {
                    byte[] readBytes = new byte[1024];
                    InputStream input = XYPenSerialManager.this.inputStream;
                    if (input == null) {
                        return;
                    }

                    // Blocks until data arrives; -1 means end of stream and ends the loop.
                    int readCount = input.read(readBytes);
                    if (readCount < 0) {
                        return;
                    }

                    StringBuffer readDump = new StringBuffer();
                    for (int ii = 0; ii < readCount; ii++){
                        int value = readBytes[ii] & 0xFF;
                        readDump.append(value);
                    }

                    // Count of valid bytes in receiveBuffer once this read is appended.
                    int total = XYPenSerialManager.this.pendingBytes + readCount;
                    if (total > XYPenSerialManager.this.receiveBuffer.length) {
                        // buffer would overflow: drop the unparsed bytes and keep only the new read
                        XYPenSerialManager.this.pendingBytes = 0;
                        total = readCount;
                    }

                    // The new bytes go after the pending tail, or at index 0 if the tail was just
                    // dropped.
                    System.arraycopy(readBytes, 0, XYPenSerialManager.this.receiveBuffer, XYPenSerialManager.this.pendingBytes, readCount);
                    // End offset of the last parsed frame; everything from here to total is kept
                    // for the next read.
                    int consumed = 0;

                    int pos = 0;
                    // Five bytes are the minimum needed to read a command frame's header, command
                    // byte and two-byte length.
                    while (pos + 5 <= total) {
                        boolean matched = false;
                        // The first two bytes are combined by ByteUtils.toWord and compared with
                        // the two frame headers.
                        int header = ByteUtils.toWord(XYPenSerialManager.this.receiveBuffer[pos], XYPenSerialManager.this.receiveBuffer[pos + 1]);
                        if (header == 0xFDFE) {
                            // pen data packet: 10 bytes, accepted when followed by the end of data or another header
                            matched = pos + 10 == total || pos + 12 <= total && (ByteUtils.toWord(XYPenSerialManager.this.receiveBuffer[pos + 10], XYPenSerialManager.this.receiveBuffer[pos + 11]) == 0xFDFE || ByteUtils.toWord(XYPenSerialManager.this.receiveBuffer[pos + 10], XYPenSerialManager.this.receiveBuffer[pos + 11]) == 0xFEFE);
                            if (matched) {
                                // Pen frame layout: type at offset 2, status at 3, then three
                                // two-byte values at 4, 6 and 8.
                                int packetType = XYPenSerialManager.this.receiveBuffer[pos + 2] & 255;
                                int status = XYPenSerialManager.this.receiveBuffer[pos + 3] & 255;
                                int x = ByteUtils.toDataValue(XYPenSerialManager.this.receiveBuffer[pos + 4], XYPenSerialManager.this.receiveBuffer[pos + 5]);
                                int y = ByteUtils.toDataValue(XYPenSerialManager.this.receiveBuffer[pos + 6], XYPenSerialManager.this.receiveBuffer[pos + 7]);
                                int pressure = ByteUtils.toDataValue(XYPenSerialManager.this.receiveBuffer[pos + 8], XYPenSerialManager.this.receiveBuffer[pos + 9]);
                                int penStatus = 0;
                                int buttonIndex = 0;
                                int softKey = 0;
                                // Type 1 reads offsets 4 and 5 as button and soft-key numbers, so
                                // x is decoded from the same bytes; callbacks fire only when
                                // status is 1.
                                if (packetType == 1) {
                                    int button = XYPenSerialManager.this.receiveBuffer[pos + 4] & 255;
                                    int key = XYPenSerialManager.this.receiveBuffer[pos + 5] & 255;
                                    if (button > 0 && status == 1 && XYPenSerialManager.this.dataCallback != null) {
                                        XYPenSerialManager.this.dataCallback.onBtnIndexCallBack(button);
                                    }

                                    if (key > 0 && status == 1 && XYPenSerialManager.this.dataCallback != null) {
                                        XYPenSerialManager.this.dataCallback.onSoftKeyCallBack(key);
                                    }

                                    buttonIndex = button;
                                    softKey = key;
                                } else if (packetType == 2) {
                                    // The incoming status is mapped using the previous reported
                                    // status in mode; frames of other types keep penStatus 0.
                                    if (status == 1) {
                                        if (XYPenSerialManager.this.mode != 0 && XYPenSerialManager.this.mode != 4) {
                                            penStatus = 2;
                                        } else {
                                            penStatus = 1;
                                        }
                                    } else if (status == 2) {
                                        if (XYPenSerialManager.this.mode != 1 && XYPenSerialManager.this.mode != 2) {
                                            penStatus = 0;
                                        } else {
                                            penStatus = 3;
                                        }
                                    } else if (status == 0) {
                                        if (XYPenSerialManager.this.mode != 1 && XYPenSerialManager.this.mode != 2) {
                                            penStatus = 4;
                                        } else {
                                            penStatus = 3;
                                        }
                                    }
                                }

                                String threadName = Thread.currentThread().getName();
                                // small movements without a contact change are not reported
                                boolean unchanged = penStatus == 0 && Math.abs(x - XYPenSerialManager.this.lastX) <= 4 && Math.abs(y - XYPenSerialManager.this.lastY) <= 4 ? true : (penStatus == 2 && Math.abs(x - XYPenSerialManager.this.lastX) <= 4 && Math.abs(y - XYPenSerialManager.this.lastY) <= 4 ? true : false);
                                if (!unchanged) {
                                    // A second status-1 frame while penDown is already set is
                                    // reported as status 3 at the last position and clears
                                    // penDown.
                                    if (penStatus == 1) {
                                        if (!XYPenSerialManager.this.penDown) {
                                            XYPenSerialManager.this.penDown = true;
                                        } else {
                                            x = XYPenSerialManager.this.lastX;
                                            y = XYPenSerialManager.this.lastY;
                                            penStatus = 3;
                                            XYPenSerialManager.this.penDown = false;
                                        }
                                    } else if (penStatus == 2) {
                                        if (!XYPenSerialManager.this.penDown) {
                                            XYPenSerialManager.this.penDown = true;
                                            penStatus = 1;
                                        }
                                    } else if (XYPenSerialManager.this.penDown) {
                                        // For status 0, 3 or 4 while penDown, a non-positive
                                        // coordinate is replaced by the last one and the status
                                        // becomes 3.
                                        if (x <= 0 || y <= 0) {
                                            x = XYPenSerialManager.this.lastX;
                                            y = XYPenSerialManager.this.lastY;
                                            penStatus = 3;
                                        }

                                        XYPenSerialManager.this.penDown = false;
                                    }

                                    XYDataPacket packet = new XYDataPacket();
                                    packet.y = (float)y;
                                    packet.x = (float)x;
                                    packet.sx = packet.x / XYPenSerialManager.this.rangeX;
                                    packet.sy = packet.y / XYPenSerialManager.this.rangeY;
                                    // Example: rangeX 21000, screenRect left 0 and width 1920, x
                                    // 10500 gives tx = 0 + (int)(10500 * 1920 / 21000) = 960.
                                    packet.tx = XYPenSerialManager.this.screenRect.left + (int)((float)packet.x * XYPenSerialManager.this.screenRect.width() / XYPenSerialManager.this.rangeX);
                                    packet.ty = XYPenSerialManager.this.screenRect.top + (int)((float)packet.y * XYPenSerialManager.this.screenRect.height() / XYPenSerialManager.this.rangeY);
                                    // Example: raw pressure 4096 with pressureMax 8192 gives 0.5.
                                    packet.pressure = 1.0F * (float)pressure / (float)XYPenSerialManager.this.pressureMax;
                                    packet.penStatus = penStatus;
                                    packet.buttonIndex = buttonIndex;
                                    packet.softKey = softKey;
                                    if (XYPenSerialManager.this.dataCallback != null) {
                                        XYPenSerialManager.this.dataCallback.onXYPackDataProc(packet);
                                    }

                                    // Only reported packets update the last position and mode;
                                    // filtered frames leave them as they were.
                                    XYPenSerialManager.this.lastX = x;
                                    XYPenSerialManager.this.lastY = y;
                                    XYPenSerialManager.this.mode = penStatus;
                                }

                                // A pen frame is always 10 bytes; consumed moves with it so the
                                // frame is not kept in the tail.
                                pos += 10;
                                consumed = pos;
                            }
                        } else if (header == 0xFEFE) {
                            // command packet: 7-byte header followed by "length" payload bytes
                            int command = XYPenSerialManager.this.receiveBuffer[pos + 2] & 255;
                            // The two bytes at offsets 5 and 6 are not read; the payload starts at
                            // offset 7.
                            int length = ByteUtils.toWord(XYPenSerialManager.this.receiveBuffer[pos + 3], XYPenSerialManager.this.receiveBuffer[pos + 4]);
                            // A frame with an out-of-range command or length, or one not yet fully
                            // received, is left unmatched and the scan moves on by one byte.
                            if (command < 200 && length < 512 && pos + 7 + length <= total) {
                                if (command == 83) {
                                    byte data0 = XYPenSerialManager.this.receiveBuffer[pos + 7];
                                } else if (command == 113) {
                                    byte data0 = XYPenSerialManager.this.receiveBuffer[pos + 7];
                                    byte data1 = XYPenSerialManager.this.receiveBuffer[pos + 8];
                                    byte data2 = XYPenSerialManager.this.receiveBuffer[pos + 9];
                                    byte data3 = XYPenSerialManager.this.receiveBuffer[pos + 10];
                                } else {
                                    if (command == 119) {
                                        // A zero first payload byte means asleep.
                                        boolean asleep = (XYPenSerialManager.this.receiveBuffer[pos + 7] & 255) == 0;
                                        boolean wasSleeping = XYPenSerialManager.this.sleeping;
                                        // While locked, a sleep report is answered by sending the
                                        // same fixed command twice; sleeping is not changed and no
                                        // listener is notified.
                                        if (XYPenSerialManager.this.sleepLocked) {
                                            if (asleep) {
                                                XYPenSerialManager.this.sendHex("FEFE7600000000");
                                                XYPenSerialManager.this.sendHex("FEFE7600000000");
                                            }
                                        } else if (asleep != XYPenSerialManager.this.sleeping) {
                                            XYPenSerialManager.this.sleeping = asleep;
                                            XYEnvPacket envPacket = new XYEnvPacket();
                                            envPacket.flag = 1;
                                            envPacket.isSleep = XYPenSerialManager.this.sleeping;
                                            // Every listener receives the same packet with flag 1
                                            // and the new sleep state.
                                            for (Object listenerKey : XYPenSerialManager.this.envListeners.keySet()) {
                                                ((XYEnvNotifyProcCallback)XYPenSerialManager.this.envListeners.get(listenerKey)).onXYEnvNotifyProc(envPacket);
                                            }
                                        } else {
                                            XYPenSerialManager.this.sleeping = asleep;
                                        }
                                    } else if (command == 3) {
                                        // Each payload byte is converted to its decimal text and
                                        // passed through ByteUtils.toSerialText before being
                                        // appended.
                                        StringBuilder serial = new StringBuilder();

                                        for(int index = pos + 7; index < pos + 7 + length; ++index) {
                                            serial.append(ByteUtils.toSerialText(String.valueOf(XYPenSerialManager.this.receiveBuffer[index] & 0xff)));
                                        }

                                        // If no device-info frame has arrived yet, the serial text
                                        // is discarded.
                                        if (XYPenSerialManager.this.deviceInfo != null) {
                                            XYPenSerialManager.this.deviceInfo.setSerialnum(serial.toString());
                                        }

                                        // Clears sleeping directly, so no sleep-change packet is
                                        // sent; listeners get an XYEnvPacket built with 1.
                                        XYPenSerialManager.this.sleeping = false;

                                        for (Object listenerKey : XYPenSerialManager.this.envListeners.keySet()) {
                                            ((XYEnvNotifyProcCallback)XYPenSerialManager.this.envListeners.get(listenerKey)).onXYEnvNotifyProc(new XYEnvPacket(1));
                                        }
                                    } else if (command == 5 || command == 97) {
                                        // Device-info payload: type at offset 7, then two-byte max
                                        // X, max Y and max pressure at 8, 10 and 12.
                                        int deviceType = XYPenSerialManager.this.receiveBuffer[pos + 7] & 255;
                                        int maxX = ByteUtils.toWord(XYPenSerialManager.this.receiveBuffer[pos + 8], XYPenSerialManager.this.receiveBuffer[pos + 9]);
                                        int maxY = ByteUtils.toWord(XYPenSerialManager.this.receiveBuffer[pos + 10], XYPenSerialManager.this.receiveBuffer[pos + 11]);
                                        int maxPressure = ByteUtils.toWord(XYPenSerialManager.this.receiveBuffer[pos + 12], XYPenSerialManager.this.receiveBuffer[pos + 13]);
                                        // Only the first device-info frame sets the ranges and
                                        // pressure scale; later ones are ignored.
                                        if (XYPenSerialManager.this.deviceInfo == null) {
                                            XYPenSerialManager.this.pressureMax = maxPressure;
                                            XYPenSerialManager.this.rangeX = (float)maxX;
                                            XYPenSerialManager.this.rangeY = (float)maxY;
                                            XYPenSerialManager.this.deviceInfo = new ZXYBDeviceInfo(deviceType, maxX, maxY, maxPressure);
                                        }

                                        // The fixed reply is sent for every device-info frame,
                                        // including the ignored ones.
                                        XYPenSerialManager.this.sendHex("FEFE0200000000");
                                    }
                                }

                                // A command frame takes 7 + length bytes; for example, length 7
                                // advances pos by 14.
                                pos += 7 + length;
                                consumed = pos;
                                matched = true;
                            }
                        }

                        // Example: a pen header at pos 0 with only 7 bytes in the buffer never
                        // matches, the scan stops at pos 3, consumed stays 0, and all 7 bytes wait
                        // for the next read.
                        if (!matched) {
                            pos++;
                        }
                    }

                    // keep the unparsed tail at the start of the buffer
                    int remaining = total - consumed;
                    // Moves the unparsed tail to index 0 so the next read is appended right after
                    // it.
                    if (consumed < total && remaining > 0) {
                        System.arraycopy(XYPenSerialManager.this.receiveBuffer, consumed, XYPenSerialManager.this.receiveBuffer, 0, remaining);
                    }

                    XYPenSerialManager.this.pendingBytes = remaining;
                } catch (IOException e) {
                    // A read error ends the loop, and with it this runnable, after logging.
                    e.printStackTrace();
                    System.out.println("run: "+"数据读取异常：" + e.toString());
                    return;
                }
            }
            System.out.println("退出");
        }
    };

}

/*
 * Listens for Bluetooth adapter state broadcasts. When the adapter turns on, it logs the change
 * and calls requestBluetoothPermission on the owning InMeetingActivity; when it turns off, it only
 * logs.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.tencent.wemeet.sdk.util.log.Logger2
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class BluetoothStateReceiver(private val activity: InMeetingActivity) : BroadcastReceiver() {
    @SuppressLint("MissingPermission")
    override fun onReceive(context: Context, intent: Intent) {
        // Other broadcast actions are ignored.
        if (BluetoothAdapter.ACTION_STATE_CHANGED == intent.action) {
            val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            // Without a default adapter there is nothing to act on, so the broadcast is logged at
            // level 6 and dropped.
            if (bluetoothAdapter == null) {
                LoggerHolder.log(6, LogTag.DEFAULT.name, "This device does not support Bluetooth", null, "unknown_file", "unknown_method", 0)
                return
            }
            // A missing extra yields 0, which matches neither case; intermediate states such as
            // turning on or off also fall through with no action.
            when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)) {
                BluetoothAdapter.STATE_OFF -> LoggerHolder.log(6, LogTag.DEFAULT.name, "bluetooth off", null, "unknown_file", "unknown_method", 0)
                BluetoothAdapter.STATE_ON -> {
                    Logger2.logInfo("bluetooth is on")
                    activity.requestBluetoothPermission()
                }
            }
        }
    }
}

/*
 * Binds a writing-board status icon to the live room's zxybvm. At construction it subscribes to
 * the SDK's scan-status, scanned-device and connect-status streams. It shows a connected, sleeping
 * or disconnected image for BLE or USB/serial boards. Icon taps become connect, wake, disconnect
 * or Bluetooth device-list actions. Nothing on the icon changes until config is assigned with all
 * six image ids set; that assignment draws the first image and attaches the click handler.
 * Subscriptions and pending device-list delays live in one composite, which onDestroy must
 * dispose.
 */
package com.baijiayun.liveuibase.toolbox.zxyb

import android.Manifest
import android.content.DialogInterface
import android.os.Build
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.baijiahulian.common.permission.AppPermissions
import com.baijiayun.bjyutils.log.LPLogger
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.bjyutils.toast.ToastCompat
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.widgets.dialog.CommonDialog
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.widgets.dialog.BluetoothDeviceDialog
import com.jalnono.zxybbaselib.ble.entity.BleDevice

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

@Suppress("unused")
class WritingBoardWrapper(
    private val activity: AppCompatActivity,
    private val liveRoom: LiveRoom,
    private val statusIcon: ImageView
) {
    /**
     * Log tag for the scan and connect-status messages written in subscribeZxybSdk.
     */
    val tag = "zyxb-ble"

    /**
     * Holds the three SDK subscriptions and every delayed device-list show; it has to be declared
     * above the init block, since Kotlin initializes members top to bottom and init subscribes
     * into it.
     */
    private var disposables: CompositeDisposable = CompositeDisposable()

    /**
     * don't forget to call onDestroy
     */
    fun onDestroy() {
        // Disposing here also cancels a device-list show still waiting out its one-second delay,
        // so no dialog appears after teardown.
        RxUtils.dispose(disposables)
        // The permission request is kept outside the composite, so it is disposed on its own.
        RxUtils.dispose(permissionDisposable)
    }

    /** 点击图标调出手写板列表 */
    private fun onIconClick() {
        // Only reachable once updateIcon has attached the listener, so config holds all six ids
        // here. For BLE, a connected board asks before disconnecting and a connecting one ignores
        // the tap. A sleeping one gets a wake-up hint. Any other status, such as unknown or
        // failed, starts the permission check and device list.
        if (liveRoom.zxybvm.connectType == LPConstants.ZXYBConnectType.TYPE_BLE) {
            when (liveRoom.zxybvm.connectStatus) {
                LPConstants.ZXYBConnectStatus.CONNECT_STATUS_SUCCESS -> {
                    CommonDialog(activity, CommonDialog.ChoiceMode.Double_Blue)
                        .setMainDisplayText(
                            activity.resources.getString(
                                R.string.base_live_ble_disconnect_by_hand))
                        .setPositive(activity.resources.getString(R.string.base_confirm)) { dialog, _ ->
                            onBleDisconnectConfirm(dialog)
                        }
                        .setNegative(activity.resources.getString(R.string.base_cancel)) { dialog, _ ->
                            onBleDisconnectCancel(dialog)
                        }.show()
                }
                LPConstants.ZXYBConnectStatus.CONNECT_STATUS_CONNECTING -> {
                    // connecting, no operation

                }
                LPConstants.ZXYBConnectStatus.CONNECT_STATUS_SLEEP -> {
                    // can not operation
                    ToastCompat.showToast(activity, activity.getString(R.string.base_live_usb_awake_tips),
                        Toast.LENGTH_SHORT)
                }

                else -> {
                    showBleDialogWithPermission()
                }
            }
        } else {
            // USB, serial port and any other type: unlike BLE, a failed status does nothing on
            // tap; only unknown starts a search.
            when (liveRoom.zxybvm.connectStatus) {
                LPConstants.ZXYBConnectStatus.CONNECT_STATUS_SUCCESS -> {
                    CommonDialog(activity, CommonDialog.ChoiceMode.Double_Blue)
                        .setMainDisplayText(
                            activity.resources.getString(
                                R.string.base_live_usb_disconnect_by_hand))
                        .setPositive(activity.resources.getString(R.string.base_confirm)) { dialog, _ ->
                            onUsbDisconnectConfirm(dialog)
                        }
                        .setNegative(activity.resources.getString(R.string.base_cancel)) { dialog, _ ->
                            onUsbDisconnectCancel(dialog)
                        }.show()
                }
                LPConstants.ZXYBConnectStatus.CONNECT_STATUS_UNKOWN -> {
                    // start search device(usb or serial port)
                    liveRoom.zxybvm.connectZXYB()
                }
                LPConstants.ZXYBConnectStatus.CONNECT_STATUS_SLEEP -> {
                    // A sleeping serial-port board is woken through setWorkState; a sleeping USB
                    // board is not, and the user only gets the wake-up hint.
                    if (liveRoom.zxybvm.connectType == LPConstants.ZXYBConnectType.TYPE_SERIALPORT) {
                        liveRoom.zxybvm.setWorkState(true)
                    } else if (liveRoom.zxybvm.connectType == LPConstants.ZXYBConnectType.TYPE_USB) {
                        ToastCompat.showToast(activity, activity.getString(R.string.base_live_usb_awake_tips),
                            Toast.LENGTH_SHORT)
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Cancel only closes the dialog; the board stays connected.
     */
    private fun onUsbDisconnectCancel(dialog: DialogInterface?) {
        dialog?.dismiss()
    }

    private fun onUsbDisconnectConfirm(dialog: DialogInterface?) {
        dialog?.dismiss()
        // The image is switched right after closing, without waiting for a connect-status event.
        liveRoom.zxybvm.closeZXYB()
        // The icon is set to the usb disconnected icon here, like the BLE path, which uses the
        // disconnected icon.
        config?.usbDisconnectResId?.let {
            statusIcon.setImageResource(it)
        }
    }

    private fun onBleDisconnectConfirm(dialog: DialogInterface?) {
        dialog?.dismiss()
        liveRoom.zxybvm.closeZXYB()
        config?.bleDisconnectResId?.let {
            statusIcon.setImageResource(it)
        }
    }

    private fun onBleDisconnectCancel(dialog: DialogInterface?) {
        dialog?.dismiss()
    }

    /**
     * Receives each connect status on the main thread, but only while config holds all six ids;
     * statuses arriving before that are dropped, not queued.
     */
    var connectStateCallback: ConnectStateCallback? = null

    /**
     * Receives scan start/stop and each found device on the main thread, whether or not config is
     * set.
     */
    var deviceScanCallback: DeviceScanCallback? = null

    /**
     * One dialog instance is created on first use and then reused, which is why
     * showBluetoothDevicesDialog checks isAdded before showing it.
     */
    private val bleDialog: BluetoothDeviceDialog by lazy {
        BluetoothDeviceDialog(liveRoom)
    }

    /**
     * Overwritten on every call to showBleDialogWithPermission.
     */
    private var permissionDisposable: Disposable? = null

    /**
     * Public, and also reached from taps on an unconnected BLE icon. Below API 31 (S) it asks for
     * fine location and BLUETOOTH_ADMIN; from S on it adds BLUETOOTH_CONNECT and BLUETOOTH_SCAN.
     * The subscriber gets one Boolean for the whole set: true opens the device list, false shows a
     * one-button hint dialog.
     */
    fun showBleDialogWithPermission() {
        // android 11 low
        permissionDisposable = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            AppPermissions.newPermissions(activity)
                .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_ADMIN)
                .subscribe { granted: Boolean ->
                    if (granted) {
                        showBluetoothDevicesDialog()
                    } else {
                        //没有权限，提示用户开启
                        CommonDialog(activity, CommonDialog.ChoiceMode.Double_Blue)
                            .setMainDisplayText(
                                activity.resources
                                    .getString(R.string.base_live_ble_open_tips))
                            .setPositive(activity.resources.getString(R.string.base_live_i_know_ok)) { dialog, _ ->
                                dialog.dismiss()
                            }
                            .show()
                    }
                }
        } else {
            // android 12
            AppPermissions.newPermissions(activity)
                .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_ADMIN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_SCAN).subscribe { granted: Boolean ->
                    if (granted) {
                        showBluetoothDevicesDialog()
                    } else {
                        //没有权限，提示用户开启
                        CommonDialog(activity, CommonDialog.ChoiceMode.Double_Blue)
                            .setMainDisplayText(
                                activity.resources
                                    .getString(R.string.base_live_ble_open_tips))
                            .setPositive(activity.resources.getString(R.string.base_live_i_know_ok)) { dialog, _ ->
                                dialog.dismiss()
                            }
                            .show()
                    }
                }
        }
    }

    /**
     * 连接手写板状态发生改变
     *
     * @param connectStatus 连接状态
     */
    private fun updateStatusIcon(connectStatus: LPConstants.ZXYBConnectStatus) {
        // Called only from the connect-status subscription after its config check, so the config!!
        // reads cannot throw. Any non-BLE type, serial port included, uses the usb images.
        when (connectStatus) {
            LPConstants.ZXYBConnectStatus.CONNECT_STATUS_SUCCESS -> {
                statusIcon.setImageResource(if (liveRoom.zxybvm.connectType == LPConstants.ZXYBConnectType.TYPE_BLE) {
                    config!!.bleConnectResId
                } else {
                    config!!.usbConnectResId
                })
                ToastCompat.showToast(activity, activity.getString(R.string.base_live_writing_board_connect_success),
                    Toast.LENGTH_SHORT)
            }
            // Failure leaves the image as it was. Only BLE boards get the lost-connection dialog.
            // Its reconnect button reopens the device list directly, skipping the permission
            // request.
            LPConstants.ZXYBConnectStatus.CONNECT_STATUS_FAIL -> {
                if (liveRoom.zxybvm.connectType == LPConstants.ZXYBConnectType.TYPE_BLE) {
                    CommonDialog(activity, CommonDialog.ChoiceMode.Double_Blue)
                        .setMainDisplayText(
                            activity.resources
                                .getString(R.string.base_live_writing_board_lose_connection))
                        .setSubtitleDisplayText(
                            activity.resources
                                .getString(R.string.base_live_writing_board_lose_connection_tips))
                        .setSubtitleTextColor(
                            ContextCompat.getColor(activity,
                            R.color.base_live_bluetooth_disconnected_tips))
                        .setNegative(activity.resources.getString(R.string.base_cancel)) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .setPositive(activity.resources.getString(R.string.base_live_reconnect)) { _, _ ->
                            showBluetoothDevicesDialog()
                        }.show()
                }
            }
            LPConstants.ZXYBConnectStatus.CONNECT_STATUS_SLEEP -> {
                statusIcon.setImageResource(if (liveRoom.zxybvm.connectType == LPConstants.ZXYBConnectType.TYPE_BLE) {
                    config!!.bleSleepResId
                } else {
                    config!!.usbSleepResId
                })
                ToastCompat.showToast(activity, activity.getString(R.string.base_live_usb_awake_tips),
                    Toast.LENGTH_LONG)
            }
            else ->
                statusIcon.setImageResource(if (liveRoom.zxybvm.connectType == LPConstants.ZXYBConnectType.TYPE_BLE) {
                    // Any other status, for example unknown, shows the disconnected image.
                    config!!.bleDisconnectResId
                } else {
                    config!!.usbDisconnectResId
                })
        }
    }

    /** 展示蓝牙设备列表 */
    private fun showBluetoothDevicesDialog() {
        // 每次打开都重新初始化蓝牙设备类
        liveRoom.zxybvm.initZXYB(activity)

        // 如果延时后dialog没有被创建，则创建show，如果被创建，则refresh
        val disposable: Disposable = Observable.just("")
            .delay(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { _: String ->
                if (bleDialog.isAdded) {
                    // A call made while the dialog is already on screen refreshes its list instead
                    // of adding the same instance again.
                    bleDialog.refresh()
                } else {
                    // recentBleDevices is read when the delay ends, one second after initZXYB, not
                    // when this method is called.
                    bleDialog.setData(liveRoom.zxybvm.recentBleDevices)
                        .show(activity.supportFragmentManager, "BluetoothDeviceDialog")
                }
            }
        // Tracked so onDestroy can cancel a show still pending.
        disposables.add(disposable)
    }

    private fun updateIcon() {
        // -1 is Config's unset marker, and if even one id is missing the icon is left untouched
        // and unclickable. Example: a Config with only the three BLE ids set draws nothing and
        // attaches no listener.
        if ((config != null && (
                    config!!.bleConnectResId != -1
                            && config!!.bleDisconnectResId != -1
                            && config!!.bleSleepResId != -1
                            && config!!.usbConnectResId != -1
                            && config!!.usbDisconnectResId != -1
                            && config!!.usbSleepResId != -1))) {
            // The first image is always the disconnected one for the current type, whatever the
            // real status; later connect-status events replace it.
            when (liveRoom.zxybvm.connectType) {
                LPConstants.ZXYBConnectType.TYPE_BLE -> {
                    statusIcon.setImageResource(config!!.bleDisconnectResId)
                }
                LPConstants.ZXYBConnectType.TYPE_SERIALPORT,
                LPConstants.ZXYBConnectType.TYPE_USB -> {
                    statusIcon.setImageResource(config!!.usbDisconnectResId)
                }
                else -> {
                }
            }
            // For a type outside BLE, serial port and USB no image is set, but the listener is
            // still attached.
            statusIcon.setOnClickListener {
                onIconClick()
            }
        }
    }

    /**
     * Runs once from init. Each stream is moved to the main thread before its handler touches the
     * icon or the callbacks.
     */
    private fun subscribeZxybSdk() {
        val observableOfScanStatus: Observable<Boolean> = liveRoom.zxybvm.observableOfScanStatus
        val singleStatus = observableOfScanStatus
            .observeOn(AndroidSchedulers.mainThread())
        // true means a scan began, and only that case is logged.
        disposables.add(singleStatus.subscribe { status: Boolean ->
            if (status) {
                LPLogger.d(tag, "observableOfScanStatus=$status")
                deviceScanCallback?.onStartScan()
            } else {
                deviceScanCallback?.onStopScan()
            }
        })
        val observableOfScanDevice: Observable<BleDevice> = liveRoom.zxybvm.observableOfScanDevice
        val singleDevice = observableOfScanDevice
            .observeOn(AndroidSchedulers.mainThread())
        // The device parameter is nullable, so a null device reaches the callback as null.
        disposables.add(singleDevice.subscribe { device: BleDevice? ->
            LPLogger.d(tag, "onScanDevice name=" + device?.name + ", address=" + device?.address)
            deviceScanCallback?.onScanDevice(device)
        })
        val observableOfConnectStatus: Observable<LPConstants.ZXYBConnectStatus> = liveRoom.zxybvm.observableOfConnectStatus
        val singleConnect = observableOfConnectStatus
            .observeOn(AndroidSchedulers.mainThread())
        disposables.add(singleConnect.subscribe { connectStatus: LPConstants.ZXYBConnectStatus ->
            LPLogger.d(tag, "connectStatus=$connectStatus")
            // Same completeness check as updateIcon. It keeps updateStatusIcon's config!! from
            // throwing. With an incomplete config, both the image update and the callback are
            // skipped.
            if (config != null
                && (config!!.bleConnectResId != -1
                        && config!!.bleDisconnectResId != -1
                        && config!!.bleSleepResId != -1
                        && config!!.usbConnectResId != -1
                        && config!!.usbDisconnectResId != -1
                        && config!!.usbSleepResId != -1)) {
                updateStatusIcon(connectStatus)
                connectStateCallback?.onConnectState(connectStatus)
            }
        })
    }

    interface ConnectStateCallback {
        fun onConnectState(connectState: LPConstants.ZXYBConnectStatus)
    }

    interface DeviceScanCallback {
        fun onStartScan()
        fun onScanDevice(bleDevice: BleDevice?)
        fun onStopScan()
    }

    /**
     * Image ids for the connected, disconnected and sleeping states of BLE and of USB/serial
     * boards. -1 means unset, and all six must be set before the wrapper draws anything or reacts
     * to statuses.
     */
    class Config {
        var bleConnectResId: Int = -1

        var bleDisconnectResId: Int = -1

        var bleSleepResId: Int = -1

        var usbConnectResId: Int = -1

        var usbDisconnectResId: Int = -1

        var usbSleepResId: Int = -1
    }

    /**
     * Each assignment, null included, re-runs updateIcon. Fill all six ids before assigning: later
     * edits to the fields go unnoticed until config is assigned again.
     */
    var config: Config? = null
        set(value) {
            field = value
            updateIcon()
        }

    /**
     * Placed after every property so disposables and the rest are initialized before the
     * subscriptions start.
     */
    init {
        subscribeZxybSdk()
    }
}

package com.baijiayun.liveuibase.widgets.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.DialogFragment
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.livecore.models.LPBleDevice
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * The handwriting boards to connect over Bluetooth: the boards connected before, then those a scan
 * finds while the list is open; a tap connects the board and closes the list.
 */
class BluetoothDeviceDialog(private val liveRoom: LiveRoom) : DialogFragment() {
    private val devices = ArrayList<LPBleDevice>()
    private var adapter: ArrayAdapter<String>? = null
    private var scanDisposable: Disposable? = null

    /** Starts the list with [recentDevices] (the boards connected before). */
    fun setData(recentDevices: List<LPBleDevice>): BluetoothDeviceDialog {
        devices.clear()
        devices.addAll(recentDevices)
        refresh()
        return this
    }

    /** Shows the list again with the boards connected before and those found since. */
    fun refresh() {
        for (device in liveRoom.zxybvm.recentBleDevices) {
            if (devices.none { it.address == device.address }) {
                devices.add(device)
            }
        }
        adapter?.run {
            clear()
            addAll(devices.map { it.name ?: it.address })
            notifyDataSetChanged()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val listView = ListView(requireContext())
        val listAdapter = ArrayAdapter<String>(requireContext(), android.R.layout.simple_list_item_1)
        adapter = listAdapter
        listView.adapter = listAdapter
        listView.setOnItemClickListener { _, _, position, _ ->
            liveRoom.zxybvm.connectBleDevice(devices[position].address)
            dismissAllowingStateLoss()
        }
        scanDisposable = liveRoom.zxybvm.observableOfScanDevice
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { found ->
                if (devices.none { it.address == found.address }) {
                    devices.add(LPBleDevice().apply {
                        name = found.name
                        address = found.address
                    })
                    refresh()
                }
            }
        refresh()
        return listView
    }

    override fun onDestroyView() {
        RxUtils.dispose(scanDisposable)
        adapter = null
        super.onDestroyView()
    }
}

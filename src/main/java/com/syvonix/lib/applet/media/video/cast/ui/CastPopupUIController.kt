/*
 * Runs the DLNA cast device picker for one video. It shows the picker as a bottom or right-side
 * sheet, lists the renderers the cast handler reports, and casts the video to the device the user
 * taps. Call init() first to register with the host lifecycle and the cast handler. Then
 * createDevicesPopup() stores the video and builds the sheet, and showPopup() shows it and starts
 * a device search. Device callbacks update `devices`, and the rows in `devicesUIItems` are rebuilt
 * from them, grouped by whether each id is in the persisted connection history. A successful cast
 * records the device id, switches the bottom bar to its casting view and starts finTimer.
 */
package com.syvonix.lib.applet.media.video.cast.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.adapter.multitype.MultiTypeAdapter
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.externallib.bottomsheet.BottomSheet
import com.syvonix.lib.applet.lifecycle.LifecycleObserverAdapter
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.openWebView
import com.syvonix.lib.applet.media.video.cast.DLNACastHandlerHelper
import com.syvonix.lib.applet.media.video.cast.bean.CastMediaDevice
import com.syvonix.lib.applet.media.video.cast.bean.CastVideo
import com.syvonix.lib.applet.media.video.cast.listener.DLNACastEventListener
import com.syvonix.lib.applet.media.video.cast.listener.DLNAPauseEventListener
import com.syvonix.lib.applet.media.video.cast.listener.DLNAPlayEventListener
import com.syvonix.lib.applet.media.video.cast.listener.DLNASeekToEventListener
import com.syvonix.lib.applet.media.video.cast.listener.DLNAStopEventListener
import com.syvonix.lib.applet.media.video.cast.listener.OnCastMediaDeviceRegistryListener
import com.syvonix.lib.applet.modules.ext.NumberUtils
import com.syvonix.lib.applet.modules.ext.StringExt
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.BigViewStateCollector
import com.syvonix.lib.applet.utils.MainThreadHandler
import com.syvonix.lib.applet.utils.PreferenceDelegate

/**
 * Holds the sheet, the device list and the video to cast, and sends every connection-state view
 * change (connecting, failed, casting, play, pause, stop) to castBBarUIController.
 */
class CastPopupUIController(val context: Context, private val host: Host,
                            val castBBarUIController: CastingBottomBarUIController
) : LifecycleObserverAdapter(), OnCastMediaDeviceRegistryListener {

    val TAG = "CastPopupUIController"

    /**
     * Asset page that the help link in the sheet header opens in a web view.
     */
    private val CAST_TIPS_PATH = "file:///android_asset/web/cast/cast_tips.html"

    private val mAdapter = MultiTypeAdapter()
    private var actionListener: CastingUIActionListener? = null
    private var appConfig: AppConfig? = null
    /**
     * Replaced on each createDevicesPopup call and null before the first one, so showBottomSheet
     * and dismissBottomSheet do nothing until then.
     */
    private var bottomVSheet: BottomSheet? = null

    /**
     * 投屏后是否需要同步播放进度
     */
    @Volatile
    private var isNeedSynchronized = false
    /**
     * Set when the delayed search in showPopup runs, and cleared in onStop, so a showPopup after a
     * stop searches again.
     */
    private var isSearching = false
    private var rv_fin_cast_devices: RecyclerView? = null
    /**
     * Must be set by createDevicesPopup before a device row is tapped, because getVideoPath
     * dereferences it with !!.
     */
    private var videoData: VideoData? = null
    /**
     * One list instance shared with mAdapter through setItems. initListData and prepareData clear
     * it and refill it with CastTitleItem and CastDeviceItem rows, then call notifyDataSetChanged.
     */
    private val devicesUIItems = ArrayList<Any>()
    /**
     * Holds only devices whose deviceType equals DEVICE_TYPE, with no entry added twice according
     * to contains.
     */
    private val devices = ArrayList<CastMediaDevice>()
    private val DEVICE_TYPE = "MediaRenderer"
    /**
     * true builds the bottom sheet; false builds the right-side sheet, whose help link closes the
     * sheet before opening the page.
     */
    private var isBottom = true //默认底部弹窗
    /**
     * Persisted through PreferenceDelegate. An id is appended after each successful cast to a
     * device not yet listed, and this class never removes ids. groupDevice uses it to decide which
     * devices count as already connected.
     */
    private var historyConnectedDeviceIds: List<String> by PreferenceDelegate(context, "cast-historyConnectedDeviceIds", listOf())
    /**
     * Posted 10 s after createDevicesPopup and cancelled once a device is added. It clears the
     * loading flag on the current title rows and then calls prepareData, which shows the no-device
     * title if nothing was found.
     */
    private var endRunnable: Runnable = Runnable {
        FLog.d(TAG, "endRunnable")
        for (item in devicesUIItems) {

            if (item is CastTitleItem) {
                item.isLoading = false
            }
        }
        prepareData()
    }

    /**
     * Started through startTimer with 1000, -1 and repeatListener after a successful cast and on
     * every resume; stopped in onStop and quitCast.
     */
    val finTimer = BigViewStateCollector()

    private val repeatListener = RepeatListener(this)
    /**
     * These two keys are used only by groupDevice and its callers to split devices into two
     * groups.
     */
    private val IS_CONNECTED_KEY = "is_connected"
    private val CAN_CONNECT_KEY = "can_connect"

    /**
     * Runs once per created sheet, through iniView, and registers both binders on the shared
     * mAdapter each time. A tapped device row shows the connecting view, marks the row selected,
     * casts the video, records castingDev and closes the sheet.
     */
    private fun configView() {
        rv_fin_cast_devices?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            mAdapter.register(CastDeviceItem::class.java, CastDeviceItemViewBinder { it ->
                //"连接中"视图
                castBBarUIController.castConnectingUIShow()
                castBBarUIController.setCastingStatusViewHide(false, true)
                FLog.d(TAG, "cast:videoSrc :${videoData?.src}")
                it.isSelected = true //select now
                // Makes the next playCallBack seek the renderer to videoData.position.
                isNeedSynchronized = true
                val videoPath = getVideoPath()
                DLNACastHandlerHelper.getDLNACastHandler().cast(it.device, CastVideo(videoPath, videoData?.name
                        ?: "Video"))
                // Set before the cast result arrives, because onSuccess reads it to record
                // history. It stays set after a failure; only quitCast clears it.
                castingDev = it.device
                dismissPopup()
            })

            mAdapter.register(CastTitleItem::class.java, CastTitleItemViewBinder())
            mAdapter.setItems(devicesUIItems)
            it.adapter = mAdapter
            initListData()
        }
    }

    /**
     * Both branches inflate a different layout with a different style and disable dragging. Each
     * one runs iniView on the view before create(), so the list is wired by the time the sheet
     * exists. The right-side variant also sets isRight(true).
     */
    private fun createVerticalBottomSheet(isBottom: Boolean = true): Unit {
        var b: BottomSheet
        if (isBottom) {
            val builder = BottomSheet.Builder(context, R.style.FinAppletTheme_BottomSheet_Cast)

            val view = LayoutInflater.from(context).inflate(R.layout.fin_applet_cast_v_bottom_popup_window, null)
            iniView(view)
            builder.setView(view)
            builder.enableDrag(false)

            b = builder.create()
        } else {
            val builder = BottomSheet.Builder(context, R.style.FinAppletTheme_RightSheet_Cast)

            val view = LayoutInflater.from(context).inflate(R.layout.fin_applet_cast_v_right_popup_window, null)
            iniView(view)
            builder.isRight(true)
            builder.enableDrag(false)
            builder.setView(view)

            b = builder.create()
        }
        bottomVSheet = b
    }

    /**
     * Closes the sheet by sending it a back press, and reports onPopupHide only when a sheet
     * exists.
     */
    private fun dismissBottomSheet() {
        bottomVSheet?.let {
            it.onBackPressed()
            actionListener?.onPopupHide()
        }
    }

    private fun dismissPopup() {
        dismissBottomSheet()
    }

    /**
     * Remote URLs are passed through unchanged. Other sources are resolved to a local file's
     * absolute path through appConfig, giving "" if appConfig is null or no file is returned.
     */
    private fun getVideoPath(): String {
        if (StringExt.isRemoteUrl(videoData?.src)) {
            return videoData!!.src
        }
        return appConfig?.getLocalFile(context, videoData!!.src)?.absolutePath ?: ""
    }

    /**
     * Example: with history [a] and devices a and b, the result is {is_connected: [a],
     * can_connect: [b]}. A group with no devices has no key, so callers fall back to an empty
     * list.
     */
    private fun groupDevice(): Map<String, List<CastMediaDevice>> {
        return devices.groupBy {
            return@groupBy if (historyConnectedDeviceIds.contains(it.id)) IS_CONNECTED_KEY else CAN_CONNECT_KEY
        }
    }

    /**
     * Wires the close and help buttons, then calls configView last, because configView needs
     * rv_fin_cast_devices already assigned.
     */
    private fun iniView(it: View) {
        rv_fin_cast_devices = it.findViewById(R.id.rv_fin_cast_devices)

        //关闭按钮
        it.findViewById<View>(R.id.iv_fin_cast_close).setOnClickListener {
            dismissPopup()
        }

        //视频云投屏帮助
        it.findViewById<View>(R.id.tv_fin_cast_title_tips).apply {
            setOnClickListener {
                if (!isBottom) dismissPopup()    //右侧弹窗时先关闭弹窗
                openWebView(this@CastPopupUIController.context, host.appId, host.finAppInfo.isDisableTbs(), CAST_TIPS_PATH,
                        this@CastPopupUIController.context.resources.getString(R.string.fin_applet_cast_pop_control_tips))
            }
        }
        configView()
    }

    /**
     * Fills the list for a newly built sheet. The "can connect" titles here get true as their
     * second argument, while prepareData passes false for every title. When devices is non-empty,
     * each device lands in exactly one group, so exactly one of the three cases below applies.
     */
    private fun initListData() {
        devicesUIItems.clear()
        //未搜到设备
        if (devices.isEmpty()) {
            devicesUIItems.add(CastTitleItem(context.resources.getString(R.string.fin_applet_cast_pop_item_title_can_connect), true))
        } else {
            //有设备
            val listDevice = groupDevice()
            val connected = listDevice[IS_CONNECTED_KEY] ?: listOf()
            val canConnect = listDevice[CAN_CONNECT_KEY] ?: listOf()

            //0:无已连接，有可连接
            if (connected.isEmpty() && canConnect.isNotEmpty()) {
                devicesUIItems.add(CastTitleItem(context.resources.getString(R.string.fin_applet_cast_pop_item_title_can_connect), true))
                canConnect.forEach { it ->
                    devicesUIItems.add(CastDeviceItem(it.name, it))
                }
            }

            //1:有已连接，无可连接
            if (connected.isNotEmpty() && canConnect.isEmpty()) {
                devicesUIItems.add(CastTitleItem(context.resources.getString(R.string.fin_applet_cast_pop_item_title_near_connected), false))
                connected.forEach {
                    // A row is marked when its device id matches the shared castingDev.
                    devicesUIItems.add(CastDeviceItem(it.name, it, castingDev?.id == it.id))
                }
                devicesUIItems.add(CastTitleItem(context.resources.getString(R.string.fin_applet_cast_pop_item_title_can_connect_other), true))
            }

            //2:有已连接，有可连接
            if (connected.isNotEmpty() && canConnect.isNotEmpty()) {
                devicesUIItems.add(CastTitleItem(context.resources.getString(R.string.fin_applet_cast_pop_item_title_near_connected), false))
                connected.forEach {
                    devicesUIItems.add(CastDeviceItem(it.name, it, castingDev?.id == it.id))
                }
                devicesUIItems.add(CastTitleItem(context.resources.getString(R.string.fin_applet_cast_pop_item_title_can_connect_other), true))
                canConnect.forEach {
                    devicesUIItems.add(CastDeviceItem(it.name, it))
                }
            }
        }
        mAdapter.notifyDataSetChanged()

    }

    /**
     * The sheet counts as showing while the list view is attached to a window; this is false
     * before any sheet has been built.
     */
    private fun isPopupShowing(): Boolean {
        return (rv_fin_cast_devices?.isAttachedToWindow ?: false)
    }

    /**
     * pauseCallBack, playCallBack, stopCallBack and startTimer all synchronize on this instance,
     * so they never run concurrently.
     */
    @Synchronized
    internal fun pauseCallBack() {
        castBBarUIController.onCastPause()
    }

    @Synchronized
    internal fun playCallBack() {
        // The seek runs before the bar shows its playing state.
        startSynchronizePosition()
        castBBarUIController.onCastPlay()
    }

    /**
     * Differs from initListData only in its titles: an empty device list gets the no-device title,
     * the connected-only case ends with the "no other device" title, and every title gets false.
     * It returns early while the sheet is not attached, so device changes made while the sheet is
     * hidden update only `devices` until the list is rebuilt.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun prepareData() {
        if (!isPopupShowing()) return
        devicesUIItems.clear()
        //未搜到设备
        if (devices.isEmpty()) {
            devicesUIItems.add(CastTitleItem(context.resources.getString(R.string.fin_applet_cast_pop_item_title_no_dev_to_con), false))
        } else {
            val listDevice = groupDevice()
            val connected = listDevice[IS_CONNECTED_KEY] ?: listOf()
            val canConnect = listDevice[CAN_CONNECT_KEY] ?: listOf()

            //0:无已连接，有可连接
            if (connected.isEmpty() && canConnect.isNotEmpty()) {
                devicesUIItems.add(CastTitleItem(context.resources.getString(R.string.fin_applet_cast_pop_item_title_can_connect), false))
                canConnect.forEach { it ->
                    devicesUIItems.add(CastDeviceItem(it.name, it))
                }
            }

            //1:有已连接，无可连接
            if (connected.isNotEmpty() && canConnect.isEmpty()) {
                devicesUIItems.add(CastTitleItem(context.resources.getString(R.string.fin_applet_cast_pop_item_title_near_connected), false))
                connected.forEach {
                    devicesUIItems.add(CastDeviceItem(it.name, it, castingDev?.id == it.id))
                }
                devicesUIItems.add(CastTitleItem(context.resources.getString(R.string.fin_applet_cast_pop_item_title_no_other_dev), false))
            }

            //2:有已连接，有可连接
            if (connected.isNotEmpty() && canConnect.isNotEmpty()) {
                devicesUIItems.add(CastTitleItem(context.resources.getString(R.string.fin_applet_cast_pop_item_title_near_connected), false))
                connected.forEach {
                    devicesUIItems.add(CastDeviceItem(it.name, it, castingDev?.id == it.id))
                }
                devicesUIItems.add(CastTitleItem(context.resources.getString(R.string.fin_applet_cast_pop_item_title_can_connect_other), false))
                canConnect.forEach {
                    devicesUIItems.add(CastDeviceItem(it.name, it))
                }
            }
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Reports onPopupShow only when the sheet is not already showing, so repeated calls notify
     * once.
     */
    private fun showBottomSheet() {
        bottomVSheet?.let {
            if (!it.isShowing) {
                actionListener?.onPopupShow()
                it.show()
            }
        }
    }

    /**
     * Seeks only when the stored position is above 1000, and clears the flag only after seeking.
     * For example, position 65000 calls seekTo(65000) and clears the flag. Position 500 seeks
     * nothing and leaves the flag set, so later play callbacks check again.
     */
    private fun startSynchronizePosition() {
        if (isNeedSynchronized) {
            val position = NumberUtils.toNonNullLong(videoData?.position)
            if (position > 1000) {
                DLNACastHandlerHelper.getDLNACastHandler().seekTo(position)
                isNeedSynchronized = false
            }
        }
    }

    /**
     * Called both after a successful cast and on each onResume, so the timer can start while
     * nothing is being cast.
     */
    @Synchronized
    private fun startTimer() {
        finTimer.start(1000, -1, repeatListener)

    }

    @Synchronized
    internal fun stopCallBack() {
        castBBarUIController.onCastStop()
    }

    /**
     * Builds a fresh sheet on every call. It removes any pending endRunnable before posting a new
     * one, so only one no-device timeout is pending at a time.
     */
    fun createDevicesPopup(isBottom: Boolean = true, videoData: VideoData) {
        this.isBottom = isBottom
        this.videoData = videoData
        createVerticalBottomSheet(isBottom)
        //10s后没搜到设备，提示
        MainThreadHandler.getInstance().removeCallbacks(endRunnable)
        MainThreadHandler.getInstance().postDelayed(endRunnable, 10000)
    }

    /**
     * appConfig is read first because getVideoPath depends on it. The handler is initialized
     * before the device and action listeners are registered, and the cast service is bound last.
     */
    fun init() {
        FLog.d(TAG, "init  ${this.hashCode()}")
        this.appConfig = host.getAppConfig()

        host.lifecycleRegistry.addObserver(this)

        DLNACastHandlerHelper.getDLNACastHandler().init(context)

        DLNACastHandlerHelper.getDLNACastHandler().registerDeviceListener(this)
        DLNACastHandlerHelper.getDLNACastHandler().registerActionCallbacks(object : DLNACastEventListener {
            override fun onFailed(errMsg: String?) {
                //"连接失败"视图
                castBBarUIController.castFailedUIShow()
                FLog.d(TAG, "DLNACastEventListener  src:${videoData?.src}.u onFailed : $errMsg")
            }

            override fun onSuccess(result: String?) {
                FLog.d(TAG, "DLNACastEventListener onSuccess : $result")

                //连接成功回调后，延迟300ms执行
                MainThreadHandler.getInstance().postDelayed(Runnable { }, 300)


                // Writes a new list back to historyConnectedDeviceIds, so PreferenceDelegate
                // stores the added id.
                castingDev?.let { dev ->
                    val set = historyConnectedDeviceIds.toMutableList()
                    if (!set.contains(dev.id)) {
                        set.add(dev.id)
                        historyConnectedDeviceIds = set
                    }
                }

                castBBarUIController.castingUIShow()
                startTimer()
            }
        }, object : DLNAPauseEventListener {
            override fun onFailed(errMsg: String?) {
                FLog.d(TAG, "DLNAPauseEventListener onFailed : $errMsg")
            }

            override fun onSuccess(result: Void?) {
                FLog.d(TAG, "DLNAPauseEventListener onSuccess : $result")

            }

        }, object : DLNAPlayEventListener {
            override fun onFailed(errMsg: String?) {
                FLog.d(TAG, "DLNAPlayEventListener onFailed : $errMsg")
            }

            override fun onSuccess(result: Void?) {
                FLog.d(TAG, "DLNAPlayEventListener onSuccess : $result")
            }

        }, object : DLNASeekToEventListener {
            override fun onFailed(errMsg: String?) {
                FLog.d(TAG, "DLNASeekToEventListener onFailed : $errMsg")
            }

            override fun onSuccess(result: Long?) {
                FLog.d(TAG, "DLNASeekToEventListener onSuccess : $result")
            }

        }, object : DLNAStopEventListener {
            override fun onFailed(errMsg: String?) {
                FLog.d(TAG, "DLNAStopEventListener onFailed : $errMsg")
            }

            override fun onSuccess(result: Void?) {
                FLog.d(TAG, "DLNAStopEventListener onSuccess : $result")
            }
        })
        // The service is bound here and again in onResume, and unbound in onStop.
        DLNACastHandlerHelper.getDLNACastHandler().bindCastService(context)
    }

    /**
     * Releases the cast handler before detaching this observer from the host lifecycle.
     */
    override fun onDestroy() {
        FLog.d(TAG, "onDestroy")
        DLNACastHandlerHelper.getDLNACastHandler().release()
        removeCastObserver()
        super.onDestroy()
    }

    override fun onDeviceAdded(device: CastMediaDevice) {
        FLog.d(TAG, "  ${hashCode()}  onDeviceAdded  : ${device.name}  {}  ${device.id}  {}  ${device.deviceType} ")
        // Ignores devices already held and any device that is not a renderer of DEVICE_TYPE.
        if (!devices.contains(device) && device.deviceType == DEVICE_TYPE) {
            devices.add(device)
            //取消10秒未搜到设备的提示，并刷新界面
            MainThreadHandler.getInstance().removeCallbacks(endRunnable)
            prepareData()
        }
    }

    override fun onDeviceRemoved(device: CastMediaDevice) {
        FLog.d(TAG, "onDeviceRemoved:${device.name}")
        // Nothing to remove from an empty list, so the rows are not rebuilt.
        if (devices.isEmpty()) return

        devices.remove(device)
        prepareData()
    }

    override fun onDeviceUpdated(device: CastMediaDevice) {
        FLog.d(TAG, "onDeviceUpdated:${device.name}")
    }

    override fun onPause() {
        super.onPause()
        FLog.d(TAG, "onPause")
    }

    /**
     * Restarts the timer and rebinds the cast service that onStop unbound.
     */
    override fun onResume() {
        super.onResume()
        startTimer()
        FLog.d(TAG, "onResume")
        DLNACastHandlerHelper.getDLNACastHandler().bindCastService(context)
    }

    override fun onStart() {
        super.onStart()
        FLog.d(TAG, "onStart")
    }

    override fun onStop() {
        super.onStop()
        // An unbind exception is logged here, so the timer stop and the search-flag reset below
        // still run.
        try {
            DLNACastHandlerHelper.getDLNACastHandler().unbindCastService(context)
        } catch (e: Exception) {
            e.printStackTrace()
            FLog.d(TAG, "onStop:${e.message} ")
        }

        FLog.d(TAG, "onStop")
        finTimer.stop()
        FLog.d(TAG, "stopTimer 2")
        isSearching = false
    }

    /**
     * Clears the shared castingDev, so no row is marked as casting on the next rebuild, and stops
     * the timer.
     */
    fun quitCast() {
        castingDev = null
        finTimer.stop()
    }

    fun removeCastObserver() {
        host.lifecycleRegistry.removeObserver(this)
    }

    fun setOnCastingUIActionListener(actionListener: CastingUIActionListener) {
        this.actionListener = actionListener
    }

    /**
     * Shows the sheet at once and starts a device search 1 s later. The search runs only once
     * between onStop calls, because isSearching stays set until then.
     */
    fun showPopup() {
        showBottomSheet()
        MainThreadHandler.getInstance().postDelayed(Runnable {
            if (!isSearching) {
                DLNACastHandlerHelper.getDLNACastHandler().searchDevice()
                FLog.d(TAG, "searchDevice")
                isSearching = true
            }
        }, 1000)
    }

    companion object {
        /**
         * Lives in the companion object, so it is shared by every controller instance. A cast
         * started from one instance marks matching rows in another instance's list.
         */
        var castingDev: CastMediaDevice? = null
    }
}

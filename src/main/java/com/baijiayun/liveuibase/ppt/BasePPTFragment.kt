/*
 * Base fragment for the PPT/whiteboard screen. It builds the PPT view once the router view model
 * signals navigation to the main screen, then binds LiveData from the router and PPT view models
 * to the view and to open hooks that subclasses override. It runs the drawing toolbar: one
 * highlighted tool at a time, popups for color and width, and an eraser that either enters eraser
 * mode or deletes selected shapes. It also feeds a handwriting board's pen packets and soft keys
 * into pptView. Calls must follow the order initPPTView sets: subscribe, initView, attach,
 * observe; initBrushMenu then wires the toolbar.
 */
package com.baijiayun.liveuibase.ppt

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.baijia.bjydialog.DialogAction
import com.baijia.bjydialog.MaterialDialog
import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.canShowDialog
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.livebase.base.BaseViewModelFactory
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.context.LPError
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.livecore.models.LPAdminAuthModel
import com.baijiayun.livecore.models.LPMotionEvent
import com.baijiayun.livecore.ppt.PPTView
import com.baijiayun.livecore.ppt.whiteboard.LaserShapeLayer
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.liveuibase.base.BaseUIConstant.SelectSrc
import com.baijiayun.liveuibase.ppt.popupwindow.DrawGraphPopupWindow
import com.baijiayun.liveuibase.ppt.popupwindow.DrawWidthPopupWindow
import com.baijiayun.liveuibase.ppt.popupwindow.DrawWordPopupWindow
import com.baijiayun.liveuibase.toolbox.ToolboxWindow
import com.baijiayun.liveuibase.toolbox.zxyb.WritingBoardWrapper
import com.baijiayun.liveuibase.utils.isAdmin
import com.baijiayun.liveuibase.utils.isGroupAuthInParentRoom
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import com.baijiayun.liveuibase.widgets.common.CheckImageView
import com.baijiayun.liveuibase.widgets.common.ProgressCircleView
import com.baijiayun.liveuibase.widgets.dialog.PPTErrorDialog
import com.baijiayun.liveuibase.widgets.dialog.ThemeMaterialDialogBuilder
import com.baijiayun.liveuibase.widgets.popupwindow.BaseAutoArrangePopupWindow
import com.baijiayun.liveuibase.widgets.toolbar.BaseDrawWidthSettingWindow
import com.baijiayun.liveuibase.widgets.toolbar.DragConstraintLayout
import com.baijiayun.liveuibase.widgets.toolbar.ShapeChangeData
import com.jalnono.zxybbaselib.ble.entity.BleDevice

import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Subclasses must assign every lateinit view (pptView, pptMenuLayout, the check image views,
 * brushDragLayout) in initView, because the observers and toolbar code read them without checks.
 */
abstract class BasePPTFragment : BasePadFragment() {

    /**
     * Obtained in initPPTView with the activity as scope, so fragments of the same activity share
     * one instance; the factory runs only when no instance exists yet.
     */
    lateinit var pptViewModel: PPTViewModel

    /**
     * Next color step for soft key 109; after each use it wraps modulo
     * BaseAutoArrangePopupWindow.colorIds.size.
     */
    protected var colorIndex = 0

    lateinit var pptMenuLayout: View
    lateinit var pptView: PadPPTView

    lateinit var selectBrushCheckImageView: CheckImageView
    lateinit var doodleBrushCheckImageView: CheckImageView
    lateinit var markBrushCheckImageView: CheckImageView
    lateinit var graphBrushCheckImageView: CheckImageView
    lateinit var wordBrushCheckImageView: CheckImageView
    lateinit var eraserCheckImageView: CheckImageView
    lateinit var eraserAllImageView: ImageView
    lateinit var laserBrushCheckImageView: CheckImageView
    lateinit var brushDragLayout: DragConstraintLayout

    /**
     * The dialogs are kept in fields so duplicates can be avoided and any that are still open can
     * be dismissed in onDestroyView.
     */
    private var speakInviteDialog: MaterialDialog? = null
    private var forceSpeakDialog: MaterialDialog? = null
    private var pptErrorDialog: PPTErrorDialog? = null

    /**
     * Created only when the partner config enables the handwriting board, so it stays null
     * otherwise and every use goes through ?.
     */
    var writingBoardWrapper: WritingBoardWrapper? = null

    /**
     * Set by the drawGraphChange observer; until then onGraphBrushClick ignores clicks.
     */
    var graphShapeType: LPConstants.ShapeType? = null

    /**
     * Lazy so one Observer instance is passed to both observeForever and removeObserver; a fresh
     * lambda at removal would not match and would stay registered. Only a true value triggers
     * initPPTView.
     */
    private val navigateToMainObserver by lazy {
        Observer<Boolean> {
            if (it == true) {
                initPPTView()
            }
        }
    }

    /**
     * Shows a toast and returns false while the class has not started; returns true otherwise.
     */
    fun checkClassStart(): Boolean {
        if (!routerViewModel.liveRoom.isClassStarted) {
            showToastMessage(getString(R.string.base_class_not_start_tips))
            return false
        }
        return true
    }

    /**
     * True if at least one entry in the toolbox enable array is true for this room.
     */
    fun checkToolboxCanUse(): Boolean {
        return ToolboxWindow.getEnableArray(routerViewModel.liveRoom, routerViewModel.isLiveEE).any { it }
    }

    /**
     * Board use needs the enable flag; for a BLE connection it also needs at least one recent BLE
     * device, while other connect types need only the flag.
     */
    fun enableWritingBoard(): Boolean {
        return routerViewModel.liveRoom.zxybvm.enableUseHandWritingBoard()
                && (routerViewModel.liveRoom.zxybvm.connectType != LPConstants.ZXYBConnectType.TYPE_BLE
                || !routerViewModel.liveRoom.zxybvm.recentBleDevices.isEmpty())
    }

    /**
     * 当前画笔、涂鸦、工具箱
     */
    private var lastCheckedItem: CheckImageView? = null
    /**
     * True means the eraser button enters eraser mode; false (set while a shape is selected) means
     * it deletes the selected shapes instead.
     */
    var isEraseMode = true
    /**
     * Stays false until the user picks the not-remind option in RemindDialog; until then erase-all
     * shows that dialog instead of erasing, and afterwards each click erases at once.
     */
    private var eraseAllEnabled = false

    /**
     * Color and width remembered per tool source, so applyShapeChange can restore them when the
     * user switches back to a tool; initBrushMenu seeds them.
     */
    protected val selectColors = HashMap<SelectSrc, Int>()
    protected val selectWidths = HashMap<SelectSrc, Float>()

    protected lateinit var graphPopupWindow: DrawGraphPopupWindow
    /**
     * Applied to every tool source and its preview in initBrushMenu.
     */
    private val defaultColor = Color.parseColor("#1e5eff")

    /**
     * A single event object reused for every board packet; its xyDataPacket is overwritten on each
     * packet.
     */
    private val motionEvent by lazy { LPMotionEvent() }

    /**
     * Lazy delegates cache their first result, including null, so if the context is null at first
     * access these popups stay null and every later call through ?. does nothing.
     */
    private val brushPopupWindow by lazy { context?.let { DrawWidthPopupWindow(false, it, routerViewModel) } }
    private val markerPopupWindow by lazy { context?.let { DrawWidthPopupWindow(true, it, routerViewModel) } }
    private val wordPopupWindow by lazy { context?.let { DrawWordPopupWindow(it, routerViewModel) } }
    /**
     * Cycles 0, 1, 2, 3 on soft key 110 and indexes pencilPaintSize, markerPaintSize and
     * customStrokeWidths together.
     */
    private var widthIndex = 0
    /**
     * Text stroke sizes for key 110; for example widthIndex 2 gives 4f for
     * setCustomShapeStrokeWidth.
     */
    private val customStrokeWidths = arrayOf(0, 2, 4, 6)

    /**
     * Must assign the lateinit views; it runs after pptViewModel.subscribe and before
     * pptView.attachLiveRoom.
     */
    abstract fun initView()

    /**
     * Hook run by applyShapeChange before any mode other than Normal or PPTTouchMode; the base
     * returns false and the caller ignores the result.
     */
    open fun checkAndResetInSync(pptView: PPTView): Boolean {
        return false
    }
    /**
     * 注意顺序，先 pptViewModel.subscribe 然后 initView 然后 initPPTViewObserve
     */
    private fun initPPTView() {
        // Activity-scoped view model whose factory passes the shared routerViewModel.
        activity?.let {
            pptViewModel = ViewModelProvider(it, BaseViewModelFactory { PPTViewModel(routerViewModel) }).get(PPTViewModel::class.java)
        }

        pptViewModel.subscribe()
        initView()
        // The view is attached to the room and the fragment lifecycle before observers are
        // registered, so the first observed values reach an attached view.
        pptView.attachLiveRoom(routerViewModel.liveRoom)
        pptView.addLifecycle(lifecycle)
        // Selecting a shape switches the eraser to deleting the selection; deselecting switches it
        // back.
        pptView.setOnShapeSelectedListener {
            onShapeSelected(it)
        }
        // Observers come after initView because they write into views that initView assigns.
        initPPTViewObserve()
        //智学易板
        if (routerViewModel.liveRoom.partnerConfig.liveEnableUseHandWritingBoard) {
            // Comes last because its subscriptions read pptViewModel and pptView.
            initZXYBSDK()
        }
    }

    /**
     * A selected shape sets isEraseMode false, which swaps the eraser icons to the delete
     * variants.
     */
    private fun onShapeSelected(selected: Boolean) {
        updateEraserMode(!selected)
    }

    override fun observeActions() {
        super.observeActions()
        // observeForever is not tied to any lifecycle, which is why onDestroyView removes this
        // observer explicitly.
        routerViewModel.actionNavigateToMain.observeForever(navigateToMainObserver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The observer is removed first so a late true value cannot rebuild the view during
        // teardown.
        routerViewModel.actionNavigateToMain.removeObserver(navigateToMainObserver)
        writingBoardWrapper?.onDestroy()
        if (speakInviteDialog?.isShowing == true) {
            speakInviteDialog?.dismiss()
        }
        if (forceSpeakDialog?.isShowing == true) {
            forceSpeakDialog?.dismiss()
        }
        pptErrorDialog?.dismiss()
    }

    /**
     * Registers the paint observers, then the PPT view model observers, then the router events,
     * all owned by this fragment's lifecycle; subclasses that override it should call super to
     * keep them.
     */
    open fun initPPTViewObserve() {
        initPaintObserve()
        initPPTViewModelObserve()
        routerViewModel.apply {
            notifyPPTPageCurrent.observe(this@BasePPTFragment, Observer {
                if (it != null) {
                    // A non-null page from the router is applied to the PPT view.
                    pptView.updatePage(it, true, false)
                }
            })

            addPPTWhiteboardPage.observe(this@BasePPTFragment, Observer {
                if (it != null) {
                    pptView.addPPTWhiteboardPage()
                }
            })

            deletePPTWhiteboardPage.observe(this@BasePPTFragment, Observer {
                if (it != null) {
                    pptView.deletePPTWhiteboardPage(it)
                }
            })
            changePPTPage.observe(this@BasePPTFragment, Observer {
                // The pair's first and second values are passed to switchPPTPage in that order.
                it?.let { switchOption -> pptView.switchPPTPage(switchOption.first, switchOption.second) }
            })

            // On class start: toast, auto-speak for a non-audition student in a room type accepted
            // by isAutoSpeak, then the bottom menu; on false or null the bottom menu hides.
            isClassStarted().observe(this@BasePPTFragment, Observer {
                if (it == true) {
                    showToastMessage(getString(R.string.live_message_le, getString(com.baijiayun.livecore.R.string.lp_override_class_start)))
                    if (isAutoSpeak() && liveRoom.currentUser.type == LPConstants.LPUserType.Student && !liveRoom.isAudition) {
                        // Passes true only when liveDisableGrantStudentBrush equals 1;
                        // showAutoSpeak(true) then enables drawing, while false does nothing in
                        // the base.
                        showAutoSpeak(liveRoom.partnerConfig.liveDisableGrantStudentBrush == 1)
                    }
                    showBottomMenu()
                } else {
                    hideBottomMenu()
                }
            })
            classEnd.observe(this@BasePPTFragment, Observer {
                if (it != null) {
                    showToastMessage(getString(R.string.live_message_le, getString(com.baijiayun.livecore.R.string.lp_override_class_end)))
                }
            })

            action2PPTError.observe(this@BasePPTFragment, Observer {
                // Null errors are dropped inside showPPTError.
                showPPTError(this, it)
            })

            // A finished animated-PPT load closes the timeout dialog if it is still visible.
            action2AnimPPTLoadFinish.observe(this@BasePPTFragment, Observer {
                pptErrorDialog?.let { dialog ->
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
            })
            actionShowBleDialog.observe(this@BasePPTFragment, Observer {
                it?.let {
                    // Only acts when the board wrapper exists, that is, when the board was
                    // enabled.
                    writingBoardWrapper?.showBleDialogWithPermission()
                }
            })
            closeDrawingMode.observe(this@BasePPTFragment, Observer {
                // Clears the active tool and popups, then turns the laser off.
                resetToolbar()
                pptView.enableDrawLaser(false)
            })
            remarkEnable.observe(this@BasePPTFragment, Observer {
                // A null value counts as disabled.
                pptView.setRemarksEnable(it ?: false)
            })
        }
    }


    /**
     * Requires the context to be an AppCompatActivity and getBleIcon to return a view: the base
     * getBleIcon returns null, so a subclass that enables the board must override it or the !!
     * throws NullPointerException.
     */
    @SuppressLint("CheckResult")
    open fun initZXYBSDK() {
        writingBoardWrapper = WritingBoardWrapper((context as AppCompatActivity), routerViewModel.liveRoom, getBleIcon()!!)
        writingBoardWrapper?.apply {
            // Drawables the wrapper shows for connected, disconnected and sleep states of BLE and
            // USB connections.
            config = WritingBoardWrapper.Config().apply {
                bleConnectResId = R.drawable.bjy_base_ic_wb_connected
                bleDisconnectResId = R.drawable.bjy_base_ic_wb_disconnected
                bleSleepResId = R.drawable.bjy_base_ic_wb_sleep
                usbConnectResId = R.drawable.bjy_base_ic_wb_usb_connected
                usbDisconnectResId = R.drawable.bjy_base_ic_wb_usb_disconnected
                usbSleepResId = R.drawable.bjy_base_ic_wb_usb_sleep
            }
            // A looping progress circle is shown for the length of a scan; individual scan results
            // are not used here.
            deviceScanCallback = object : WritingBoardWrapper.DeviceScanCallback {
                override fun onStartScan() {
                    getBleProgress()?.apply {
                        visibility = View.VISIBLE
                        setLooping(true)
                    }
                }

                override fun onStopScan() {
                    getBleProgress()?.apply {
                        visibility = View.GONE
                        setLooping(false)
                    }
                }

                override fun onScanDevice(bleDevice: BleDevice?) {}
            }

            connectStateCallback = object : WritingBoardWrapper.ConnectStateCallback {
                // On success the BLE container appears and initBrushMenu runs again, which
                // rebuilds the graph popup and reassigns the toolbar listeners.
                override fun onConnectState(connectState: LPConstants.ZXYBConnectStatus) {
                    if (connectState == LPConstants.ZXYBConnectStatus.CONNECT_STATUS_SUCCESS) {
                        getBleContainer()?.apply {
                            visibility = View.VISIBLE
                        }
                        initBrushMenu()
                    }
                    // The progress circle is shown only in the CONNECTING state; every other
                    // state, success included, hides it.
                    if (connectState == LPConstants.ZXYBConnectStatus.CONNECT_STATUS_CONNECTING) {
                        getBleProgress()?.apply {
                            visibility = View.VISIBLE
                            setLooping(true)
                        }
                    } else {
                        getBleProgress()?.apply {
                            visibility = View.GONE
                            setLooping(false)
                        }
                    }
                }
            }
        }
        val zxybvm = routerViewModel.liveRoom.zxybvm
        // Both subscriptions go into compositeDisposable together: pen packets and soft keys, each
        // delivered on the main thread.
        compositeDisposable.addAll(
                zxybvm.observableOfXYDataPacket
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter { pptViewModel.isEnableDrawing() }
                        .subscribe {
                            val positionInfo = LaserShapeLayer.PositionInfo()
                            // Fills positionInfo with the current page's size and its offsets
                            // inside the view.
                            pptView.getPPTPagePositionInfo(positionInfo)
                            val connectedDevice = zxybvm.connectedDevice
                            // Packets are ignored when no device is connected, since the board's
                            // maxX and maxY are needed for scaling.
                            connectedDevice?.apply {
                                // Example: board maxX 2000, maxY 1000 gives ratio 2.0; page 800 by
                                // 600 gives about 1.33; 2.0 is larger, so scale is 600 / 1000 =
                                // 0.6.
                                val zxybRatio = maxX * 1.0f / maxY
                                val pptRatio = positionInfo.width * 1.0f / positionInfo.height
                                val scale: Float
                                if (zxybRatio > pptRatio) {
                                    //智学易板比ppt宽，以高度为准
                                    scale = positionInfo.height * 1.0f / maxY
                                } else {
                                    //智学易板比ppt高，以宽度为准
                                    scale = positionInfo.width * 1.0f / maxX
                                }
                                // The mapped coordinates are written back into the packet; with
                                // scale 0.6, x 500 gives tx 300 plus offsetWidth.
                                it.tx = it.x * scale + positionInfo.offsetWidth
                                it.ty = it.y * scale + positionInfo.offsetHeight
                                motionEvent.xyDataPacket = it
                                // In laser mode the packet moves the laser pointer; otherwise it
                                // goes to the board drawing handler.
                                if (pptView.isEnableDrawLaser)
                                    pptView.onLaserTouchEvent(motionEvent)
                                else
                                    pptView.onZXYBMotionEvent(motionEvent)
                            }
                        }, zxybvm.observableOfSoftKey
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        handleSoftKey(it)
                    })


    }


    // 处理手写板的按键
    private fun handleSoftKey(keycode: Int) {
        // Each soft key code picks one toolbar action; codes outside 102..110 are ignored.
        when (keycode) {
            102 -> {
                // Code 102 goes back one page, allowed only when canControlPPT is true.
                if (canControlPPT()) {
                    pptView.gotoPrevPage()
                }
            }
            103 -> {
                // Code 103 advances only while the current index is below maxPage, unless the user
                // is an admin, who may go past it.
                if (canControlPPT() && (pptView.currentPageIndex < pptView.maxPage || routerViewModel.liveRoom.isAdmin())) {
                    pptView.gotoNextPage()
                }
            }
            104 -> {
                // Codes 104 to 107 share one pattern: do nothing if drawing is off or the tool is
                // already checked, request the mode from the view model, and highlight the tool
                // and turn off the laser only when the student may draw.
                if (!pptViewModel.isEnableDrawing() || selectBrushCheckImageView.isChecked) {
                    return
                }
                pptViewModel.changeDrawing(ShapeChangeData(LPConstants.PPTEditMode.SelectMode))
                if (pptViewModel.canStudentDraw()) {
                    updateToolbarItemCheck(selectBrushCheckImageView, true)
                    pptView.enableDrawLaser(false)
                }
            }
            105 -> {
                if (!pptViewModel.isEnableDrawing() || doodleBrushCheckImageView.isChecked) {
                    return
                }
                pptViewModel.changeDrawing(ShapeChangeData(SelectSrc.Brush, LPConstants.PPTEditMode.ShapeMode, LPConstants.ShapeType.Doodle))
                if (pptViewModel.canStudentDraw()) {
                    updateToolbarItemCheck(doodleBrushCheckImageView, true)
                    pptView.enableDrawLaser(false)
                }
            }
            106 -> {
                if (!pptViewModel.isEnableDrawing() || markBrushCheckImageView.isChecked) {
                    return
                }
                pptViewModel.changeDrawing(ShapeChangeData(SelectSrc.Marker, LPConstants.PPTEditMode.ShapeMode, LPConstants.ShapeType.MarkerDoodle))
                if (pptViewModel.canStudentDraw()) {
                    updateToolbarItemCheck(markBrushCheckImageView, true)
                    pptView.enableDrawLaser(false)
                }
            }
            107 -> {
                if (!pptViewModel.isEnableDrawing() || graphBrushCheckImageView.isChecked) {
                    return
                }
                pptViewModel.changeDrawing(ShapeChangeData(SelectSrc.Graph, LPConstants.PPTEditMode.ShapeMode, LPConstants.ShapeType.Arrow))
                if (pptViewModel.canStudentDraw()) {
                    updateToolbarItemCheck(graphBrushCheckImageView, true)
                    pptView.enableDrawLaser(false)
                }
                // Code 107 always selects the arrow shape, marks index 1 in the graph popup and
                // posts the change so the drawGraphChange observer swaps the icons and sets
                // graphShapeType.
                graphPopupWindow.checkedIndex(1)

                routerViewModel.drawGraphChange.value = graphPopupWindow.OnShapeChangeModel(LPConstants.ShapeType.Arrow, R.drawable.base_ic_graph_arrow_unpress, R.drawable.base_ic_graph_arrow_press)
            }
            108 -> {
                // Code 108 in erase mode puts the view into eraser mode and highlights the eraser;
                // otherwise it deletes the selected shapes. Either way the eraser returns to erase
                // mode afterwards.
                if (isEraseMode && pptViewModel.isEnableDrawing()) {
                    if (!eraserCheckImageView.isChecked) {
                        pptViewModel.changeDrawing(ShapeChangeData(LPConstants.PPTEditMode.EraserMode))
                        if (pptViewModel.canStudentDraw()) {
                            updateToolbarItemCheck(eraserCheckImageView, true)
                            pptView.enableDrawLaser(false)
                        }
                    }
                    pptViewModel.changeDrawing(ShapeChangeData(LPConstants.PPTEditMode.EraserMode))
                    if (pptViewModel.canStudentDraw()) {
                        updateToolbarItemCheck(eraserCheckImageView, true)
                        pptView.enableDrawLaser(false)
                    }
                } else {
                    pptView.eraseShapes()
                }
                updateEraserMode(true)
            }
            109 -> {
                // Code 109 applies only in shape mode; each popup takes the same step at its own
                // offset. Example: colorIndex 0 checks index 4 in the brush and marker popups, 13
                // in the graph popup and 0 in the word popup, then colorIndex becomes 1.
                if (pptView.pptEditMode == LPConstants.PPTEditMode.ShapeMode) {
                    brushPopupWindow?.checkedColorIndex(colorIndex + 4)
                    markerPopupWindow?.checkedColorIndex(colorIndex + 4)
                    graphPopupWindow.checkedColorIndex(colorIndex + 13)
                    wordPopupWindow?.let {
                        it.checkedColorIndex(colorIndex)
                    }
                    colorIndex = (colorIndex + 1) % BaseAutoArrangePopupWindow.colorIds.size
                }
            }
            110 -> {
                if (pptView.pptEditMode == LPConstants.PPTEditMode.ShapeMode) {
                    // Code 110 applies only in shape mode. Example: widthIndex 1 takes
                    // pencilPaintSize[1] and markerPaintSize[1], text size 2f, and graph popup
                    // index 10, then widthIndex becomes 2; index 3 wraps to 0.
                    val width = BaseDrawWidthSettingWindow.pencilPaintSize[widthIndex]
                    val markerWidth = BaseDrawWidthSettingWindow.markerPaintSize[widthIndex]
                    val textSize = customStrokeWidths[widthIndex].toFloat()
                    selectWidths[SelectSrc.Brush] = width
                    selectWidths[SelectSrc.Marker] = markerWidth
                    brushPopupWindow?.checkedIndex(widthIndex)
                    markerPopupWindow?.checkedIndex(widthIndex)
                    graphPopupWindow.checkedIndex(widthIndex + 9)
                    // Only the active doodle or marker tool gets its stroke width now; both widths
                    // are still stored for a later switch.
                    if (pptView.pptShapeType == LPConstants.ShapeType.Doodle) {
                        pptView.setShapeStrokeWidth(width)
                    } else if (pptView.pptShapeType == LPConstants.ShapeType.MarkerDoodle) {
                        pptView.setShapeStrokeWidth(markerWidth)
                    }
                    pptView.setCustomShapeStrokeWidth(textSize)
                    widthIndex = (widthIndex + 1) % 4
                }
            }
            else -> Unit
        }
    }

    /**
     * Admins can always turn pages; others only while studentSwitchPPTState is false.
     */
    fun canControlPPT(): Boolean {
        return routerViewModel.liveRoom.isAdmin() || !routerViewModel.liveRoom.studentSwitchPPTState
    }

    private fun initPPTViewModelObserve() {
        // Each view model event is forwarded to an open hook; null values are ignored throughout.
        with(pptViewModel) {
            showToastMessage.observe(this@BasePPTFragment, Observer { it?.let { it1 -> showToastMessage(getString(it1)) } })
            showTeacherMenu.observe(this@BasePPTFragment, Observer { it?.let { it1 -> showTeacherMenu(it1) } })
            showStudentMenu.observe(this@BasePPTFragment, Observer { it?.let { showStudentMenu() } })
            showH5PPTAuth.observe(this@BasePPTFragment, Observer { it?.let { it1 -> showH5PPTAuth(it1) } })
            showSpeakApplyCanceled.observe(this@BasePPTFragment, Observer { it?.let { showSpeakApplyCanceled() } })
            showAutoSpeak.observe(this@BasePPTFragment, Observer { it?.let { it1 -> showAutoSpeak(it1) } })
            showSpeakInviteDlg.observe(this@BasePPTFragment, Observer { it?.let { it1 -> showSpeakInviteDlg(it1) } })
            setAudition.observe(this@BasePPTFragment, Observer { it?.let { setAudition() } })
            showAssistantMenu.observe(this@BasePPTFragment, Observer { it?.let { it1 -> showAssistantMenu(it1) } })
            showVideoStatus.observe(this@BasePPTFragment, Observer { it?.let { it1 -> showVideoStatus(it1) } })
            showAudioStatus.observe(this@BasePPTFragment, Observer { it?.let { it1 -> showAudioStatus(it1) } })
            enableSpeakerMode.observe(this@BasePPTFragment, Observer {
                it?.let {
                    if (it)
                        enableSpeakerMode()
                    else {
                        // Leaving speaker mode also clears the router's activeUserAdd flag before
                        // the hook runs.
                        routerViewModel.activeUserAdd = false
                        disableSpeakerMode()
                    }
                }
            })
            showForceSpeakDenyByServer.observe(this@BasePPTFragment, Observer { it?.let { showForceSpeakDenyByServer() } })
            showSpeakClosedByServer.observe(this@BasePPTFragment, Observer { it?.let { showSpeakClosedByServer() } })
            showSpeakApplyAgreed.observe(this@BasePPTFragment, Observer { it?.let { it1 -> showSpeakApplyAgreed(it1) } })
            showSpeakApplyDisagreed.observe(this@BasePPTFragment, Observer { it?.let { showSpeakApplyDisagreed() } })
            showPPTDrawBtn.observe(this@BasePPTFragment, Observer {
                it?.let {
                    if (it) showPPTDrawBtn() else hidePPTDrawBtn()
                }
            })
            showForceSpeak.observe(this@BasePPTFragment, Observer { it?.let { it1 -> showForceSpeak(it1) } })
            showSpeakClosedByTeacher.observe(this@BasePPTFragment, Observer { it?.let { it1 -> showSpeakClosedByTeacher(it1) } })
            // The pair carries the countdown time first and the total second.
            showSpeakApplyCountDown.observe(this@BasePPTFragment, Observer { param -> param?.let { it -> showSpeakApplyCountDown(it.first, it.second) } })
            showForceSpeakDlg.observe(this@BasePPTFragment, Observer { it?.let { it1 -> showForceSpeakDlg(it1) } })
        }
    }

    protected fun initPaintObserve() {
        routerViewModel.apply {
            actionNavigateToPPTDrawing.observe(this@BasePPTFragment, Observer {
                // Tool changes requested anywhere through the router end up in applyShapeChange.
                applyShapeChange(it)
            })

            drawColorChange.observe(this@BasePPTFragment, Observer {
                if (it != null) {
                    // The color is stored for its source, applied to the view and shown in that
                    // source's preview swatch.
                    selectColors[it.selectSrc] = it.selectColor
                    pptView.setPaintColor(it.selectColor)
                    updateToolbarPreviewColor(it.selectSrc, it.selectColor)
                }
            })
            drawWidthChange.observe(this@BasePPTFragment, Observer {
                if (it != null) {
                    // Graph widths go to the custom stroke width and are not stored, so only
                    // brush, marker and text widths come back in applyShapeChange.
                    if (it.selectSrc != SelectSrc.Graph) {
                        selectWidths[it.selectSrc] = it.width
                        pptView.setShapeStrokeWidth(it.width)
                    } else {
                        pptView.setCustomShapeStrokeWidth(it.width)
                    }
                }
            })
            drawGraphChange.observe(this@BasePPTFragment, Observer {
                it?.let {
                    // The graph button takes the chosen shape's icons; with isInitDrawable set,
                    // only the icons and graphShapeType change and the view's mode is left alone.
                    graphBrushCheckImageView.setCheckedDrawable(it.selectDrawable)
                    graphBrushCheckImageView.setUnCheckedDrawable(it.normalDrawable)
                    graphShapeType = it.shapeType
                    if (!it.isInitDrawable) {
                        pptView.setPPTEditMode(LPConstants.PPTEditMode.ShapeMode)
                        pptView.setShapeType(it.shapeType)
                    }
                }
            })

            drawTextSizeChange.observe(this@BasePPTFragment, Observer {
                it?.let { it1 -> pptView.setPaintTextSize(it1) }
            })

            editTextShape.observe(this@BasePPTFragment, Observer {
                if (it != null) {
                    // Same width routing as drawWidthChange: graph sizes are applied without being
                    // stored.
                    if (it.selectSrc != SelectSrc.Graph) {
                        selectWidths[it.selectSrc] = it.width
                        pptView.setShapeStrokeWidth(it.width)
                    } else {
                        pptView.setCustomShapeStrokeWidth(it.width)
                    }
                }
            })
        }
    }

    /**
     * Applies a requested tool to the view. Normal and PPTTouchMode clear the shape type and the
     * laser; select mode only runs the sync hook; any other mode sets the shape and restores that
     * source's stored color and, except for graphs, its width. Example: switching to Marker
     * reapplies selectColors[Marker] and selectWidths[Marker].
     */
    private fun applyShapeChange(shapeData: ShapeChangeData?) {
        shapeData?.let {
            pptView.setPPTEditMode(it.pptEditMode)
            if (it.isNeedInvalidate) {
                // Open text editors are removed before redrawing so they do not stay over the
                // refreshed page.
                pptView.textEditViewGroup.removeAllViews()
                pptView.invalidateCurrentPage()
            }
            if (it.pptEditMode == LPConstants.PPTEditMode.Normal || it.pptEditMode == LPConstants.PPTEditMode.PPTTouchMode) {
                pptView.setShapeType(null)
                pptView.enableDrawLaser(false)
            } else {
                checkAndResetInSync(pptView)
                if (it.pptEditMode != LPConstants.PPTEditMode.SelectMode) {
                    pptView.setShapeType(it.shapeType)
                    // The containsKey check guarantees the !! finds a stored value.
                    if (selectColors.containsKey(it.selectSrc)) {
                        pptView.setPaintColor(selectColors[it.selectSrc]!!)
                    }

                    if (it.selectSrc != SelectSrc.Graph && selectWidths.containsKey(it.selectSrc)) {
                        pptView.setShapeStrokeWidth(selectWidths[it.selectSrc]!!)
                    }
                }
            }
        }
    }

    private fun onEraserClick(view: View) {
        // Erase mode goes through the normal toolbar path, so clicking the eraser again while it
        // is checked returns to Normal.
        if (isEraseMode) {
            onToolbarItemClick(eraserCheckImageView, ShapeChangeData(LPConstants.PPTEditMode.EraserMode), null)
        } else {
            pptView.eraseShapes()
        }
        // After any eraser click the button returns to erase mode.
        updateEraserMode(true)
    }

    private fun onEraseAllClick(view: View) {
        if (eraseAllEnabled) {
            // Erases without asking once the not-remind option was chosen; before that the click
            // only opens the reminder.
            pptView.eraseAllShapes()
        } else {
            showDialogFragment(RemindDialog {
                onNotRemindTextClicked()
            })
        }
    }

    private fun onNotRemindTextClicked() {
        eraseAllEnabled = true
    }

    private fun onPptMenuTouch(view: View, event: MotionEvent): Boolean {
        // Touches on the menu layout are handed to the view's text handling, whose result decides
        // whether the touch is consumed.
        return pptView.onTextTouchEvent(event)
    }

    private fun onSelectBrushClick(view: View) {
        onToolbarItemClick(selectBrushCheckImageView, ShapeChangeData(LPConstants.PPTEditMode.SelectMode), null)
    }

    private fun onDoodleBrushClick(view: View) {
        onToolbarItemClick(doodleBrushCheckImageView, ShapeChangeData(SelectSrc.Brush, LPConstants.PPTEditMode.ShapeMode, LPConstants.ShapeType.Doodle), brushPopupWindow)
    }

    private fun onMarkBrushClick(view: View) {
        onToolbarItemClick(markBrushCheckImageView, ShapeChangeData(SelectSrc.Marker, LPConstants.PPTEditMode.ShapeMode, LPConstants.ShapeType.MarkerDoodle), markerPopupWindow)
    }

    private fun onGraphBrushClick(view: View) {
        // Does nothing until drawGraphChange has set a shape type, because the mode needs a
        // concrete shape.
        graphShapeType?.run {
            val shapeChangeData = ShapeChangeData(SelectSrc.Graph, LPConstants.PPTEditMode.ShapeMode, this)
            onToolbarItemClick(graphBrushCheckImageView, shapeChangeData, graphPopupWindow)
        }
    }

    private fun onWordBrushClick(view: View) {
        onToolbarItemClick(wordBrushCheckImageView, ShapeChangeData(SelectSrc.Text, LPConstants.PPTEditMode.ShapeMode, LPConstants.ShapeType.Text), wordPopupWindow)
    }

    private fun onLaserBrushClick(view: View) {
        // The laser uses Normal mode; onToolbarItemClick turns the laser on afterwards from the
        // laser button's checked state.
        onToolbarItemClick(laserBrushCheckImageView, ShapeChangeData(LPConstants.PPTEditMode.Normal), null)
    }

    /**
     * A live broadcast blocks switching a tool on but still lets the checked tool be switched off.
     * Clicking the checked item requests Normal; any other item requests its mode and opens its
     * popup. Example: clicking an unchecked laser requests Normal, checks the laser and enables
     * it.
     */
    open fun onToolbarItemClick(itemView: CheckImageView? = null, shapeChangeData: ShapeChangeData, popupWindow: BaseAutoArrangePopupWindow?) {
        if (routerViewModel.broadcastStatus.value == true && itemView?.isChecked != true) {
            showToastMessage(getString(R.string.bjy_live_broadcast_operate_tip))
            return
        }
        // 如果当前主题已经被选择，那么就关闭画笔
        if (itemView != null && itemView.isChecked) {
            pptViewModel.changeDrawing(ShapeChangeData(LPConstants.PPTEditMode.Normal))
        } else {
            pptViewModel.changeDrawing(shapeChangeData)
            if (pptViewModel.canStudentDraw()) {
                // Popups open only when the student may draw, so a user without rights gets no
                // width or color panel.
                changePopupWindowState(popupWindow, itemView)
            }
        }

        // 如果有权限画笔就更新Item的选中状态
        if (pptViewModel.canStudentDraw()) {
            // The new state is the opposite of the state before this click; a null item is passed
            // true, which updateToolbarItemCheck ignores because it is not a CheckImageView.
            updateToolbarItemCheck(itemView, if (itemView == null) true else !itemView.isChecked)
            pptView.enableDrawLaser(laserBrushCheckImageView.isChecked)
        }
    }

    /**
     * An anchor view opens the popup if it is closed; a null anchor closes it if it is open. Any
     * other combination, such as an anchor while already open, leaves it as it is.
     */
    fun changePopupWindowState(popupWindow: BaseAutoArrangePopupWindow?, itemView: View?) {//showPopupWindow
        popupWindow?.apply {
            if (itemView != null && !isShowing) {
                initLimitView(null)
                show(itemView)
            } else if (itemView == null && isShowing) {
                dismiss()
            }
        }
    }

    open fun updateToolbarPreviewColor(selectSrc: SelectSrc, nativeColor: Int) {
        // A when expression over the enum must be exhaustive, so these four cases cover every
        // SelectSrc value.
        val imageView = when (selectSrc) {
            SelectSrc.Brush -> pptMenuLayout.findViewById<View>(R.id.ciPenPreview)
            SelectSrc.Marker -> pptMenuLayout.findViewById<View>(R.id.ciMarkPreview)
            SelectSrc.Graph -> pptMenuLayout.findViewById<View>(R.id.ciGraphPreview)
            SelectSrc.Text -> pptMenuLayout.findViewById<View>(R.id.ciWordPreview)
        }
        imageView.background = makeColorDrawable(nativeColor)
    }

    fun makeColorDrawable(color: Int): Drawable {
        return ColorDrawable(color)
    }

    /**
     * The graph popup is assigned only in the full-auth branch of initBrushMenu, so other code
     * checks this before touching it.
     */
    fun hasGraphPopupWindow(): Boolean {
        return this::graphPopupWindow.isInitialized
    }

    /**
     * Only CheckImageViews are handled. The graph button never gets the highlight background
     * because it shows its own checked drawable. Checking a new item clears the recorded one
     * first; unchecking clears whichever item is recorded.
     */
    open fun updateToolbarItemCheck(itemView: View?, newStatus: Boolean) {
        if (itemView is CheckImageView) {
            itemView.isChecked = newStatus
            itemView.background = if (newStatus && itemView != graphBrushCheckImageView) ContextCompat.getDrawable(contextReference, R.drawable.live_tool_bar_check_layer_bg) else null
            if (newStatus && lastCheckedItem != itemView) {
                clearLastCheckDrawItem()
                lastCheckedItem = itemView
            } else if (!newStatus) {
                clearLastCheckDrawItem()
            }
        }
    }

    /**
     * 关闭当前激活的状态
     */
    open fun clearLastCheckDrawItem(pptAuth: Boolean? = true) {
        lastCheckedItem?.run {
            isChecked = false
            background = null
            lastCheckedItem = null
        }
    }

    open fun resetToolbar() {
        // The recorded item is still checked, so onToolbarItemClick requests Normal and unchecks
        // it when the student may draw.
        lastCheckedItem?.apply {
            onToolbarItemClick(this, ShapeChangeData(LPConstants.PPTEditMode.Normal), null)
        }

        // Every popup is then closed; the graph popup only if it was ever created.
        changePopupWindowState(brushPopupWindow, null)
        changePopupWindowState(markerPopupWindow, null)
        changePopupWindowState(wordPopupWindow, null)

        if (hasGraphPopupWindow()) {
            changePopupWindowState(graphPopupWindow, null)
        }
    }

    private fun showPPTError(model: RouterViewModel, error: LPError?) {
        // Nothing is shown without an error or when dialogs cannot be shown now, and any exception
        // while building or showing is ignored.
        if (error != null && canShowDialog()) {
            try {
                context?.let {
                    // Only code -2007 gets the dialog with skip and reload choices; it is built
                    // once and reused, and other codes only get a toast with the code and message.
                    if (error.code == -2007) {
                        if (pptErrorDialog == null) {
                            pptErrorDialog = PPTErrorDialog.Builder(it)
                                    .setDescriptionText(error.message ?: "")
                                    .setSuggestionText(it.resources.getString(com.baijiayun.livecore.R.string.anim_ppt_error_suggestion_over_time))
                                    .setNegative(it.resources.getString(com.baijiayun.livecore.R.string.anim_ppt_error_skip_anim), ::skipAnimPPT)
                                    .setPositive(it.resources.getString(com.baijiayun.livecore.R.string.anim_ppt_error_reload), ::reloadAnimPPT2)
                                    .create()
                        }
                        pptErrorDialog?.show()
                    } else {
                        model.showToast("PPT 出错，code=${error.code}, message=${error.message}")
                    }
                }
            } catch (t: Exception) {
            }
        }
    }

    /**
     * Skipping turns animated PPT off for the view.
     */
    private fun skipAnimPPT(di: DialogInterface, i: Int) {
        pptView.setAnimPPTEnable(false)
    }

    private fun reloadAnimPPT2(di: DialogInterface, i: Int) {
        // Reloading asks the view to load the animated PPT again.
        pptView.reloadAnimPPT()
    }

    open fun hideBottomMenu() {}
    open fun showBottomMenu() {}

    /**
     * The toolbar is shown to a teacher only when isSmallGroup is true.
     */
    open fun showTeacherMenu(isSmallGroup: Boolean) {
        enableAllToolbarItem(isSmallGroup)
    }

    open fun showStudentMenu() {
        enableAllToolbarItem(false)
    }

    open fun showH5PPTAuth(auth: Boolean?) {
    }

    open fun showSpeakApplyCanceled() {
        // A cancelled apply hides the toolbar and blocks touches on the PPT.
        enableAllToolbarItem(false)
        pptView.changeTouchAble(false)
    }

    open fun showAutoSpeak(isAutoSpeak: Boolean) {
        setDrawingEnabled(isAutoSpeak)
    }

    open fun showForceSpeakDlg(tipRes: Int) {
        // Full screen is left first; an open dialog is replaced by a new one, and canShowDialog is
        // checked again before showing it.
        if (canShowDialog()) {
            routerViewModel.exitFullScreen()
            if (forceSpeakDialog != null && forceSpeakDialog!!.isShowing) {
                forceSpeakDialog!!.dismiss()
            }
            context?.let {
                forceSpeakDialog = ThemeMaterialDialogBuilder(it)
                        .content(tipRes)
                        .positiveText(getString(R.string.live_i_got_it))
                        .onPositive { dialog, _: DialogAction? -> dialog.dismiss() }
                        .canceledOnTouchOutside(true)
                        .build()
                if (canShowDialog()) {
                    forceSpeakDialog!!.show()
                }
            }

        }
    }

    open fun disableSpeakerMode() {
    }

    open fun enableSpeakerMode() {
    }

    open fun showSpeakInviteDlg(invite: Int) {
        // Invite 0 closes any visible invite dialog; any other value opens one unless one is
        // already showing.
        if (invite == 0) {
            if (speakInviteDialog != null && speakInviteDialog!!.isShowing) {
                if (speakInviteDialog == null) {
                    return
                }
                speakInviteDialog!!.dismiss()
            }
            return
        }
        if (speakInviteDialog != null && speakInviteDialog!!.isShowing) {
            return
        }
        context?.let {
            // Not cancelable, so the user must agree or disagree, and each choice reports back to
            // the view model.
            speakInviteDialog = ThemeMaterialDialogBuilder(it)
                    .content(R.string.live_invite_speak_tip)
                    .positiveText(getString(R.string.live_agree))
                    .negativeText(getString(R.string.live_disagree))
                    .cancelable(false)
                    .onPositive { dialog: MaterialDialog, _: DialogAction? -> onSpeakInviteAgree(dialog) }
                    .onNegative { dialog: MaterialDialog, _: DialogAction? -> onSpeakInviteDisagree(dialog) }
                    .build()
            if (canShowDialog()) {
                speakInviteDialog!!.show()
            }
        }
    }

    private fun onSpeakInviteAgree(dialog: MaterialDialog) {
        // Agreeing reports 1, closes the dialog and leaves full screen; disagreeing reports 0.
        pptViewModel.onSpeakInvite(1)
        dialog.dismiss()
        routerViewModel.exitFullScreen()
    }

    private fun onSpeakInviteDisagree(dialog: MaterialDialog) {
        pptViewModel.onSpeakInvite(0)
        dialog.dismiss()
    }

    open fun setAudition() {
        enableAllToolbarItem(false)
    }

    open fun showAssistantMenu(auth: LPAdminAuthModel?) {
        // An assistant sees the toolbar only outside a group-auth parent room, and only without an
        // auth model or with the painter right.
        enableAllToolbarItem(!routerViewModel.liveRoom.isGroupAuthInParentRoom() && (auth == null || auth.painter))
    }

    open fun showVideoStatus(open: Boolean) {
    }

    open fun showAudioStatus(open: Boolean) {
    }

    open fun showForceSpeakDenyByServer() {
        enableAllToolbarItem(false)
    }

    open fun showSpeakClosedByServer() {
        enableAllToolbarItem(false)
    }

    open fun showSpeakApplyAgreed(isAutoSpeak: Boolean) {
        setDrawingEnabled(isAutoSpeak)
    }

    open fun showSpeakApplyDisagreed() {
    }

    open fun showSpeakApplyCountDown(countDownTime: Int, total: Int) {
    }

    open fun showPPTDrawBtn() {
        enableAllToolbarItem(true)
    }

    open fun hidePPTDrawBtn() {
        enableAllToolbarItem(false)
    }

    open fun showForceSpeak(isAutoSpeak: Boolean) {
        setDrawingEnabled(isAutoSpeak)
    }

    open fun showSpeakClosedByTeacher(isSmallGroup: Boolean) {
        // In a small group the toolbar stays, but touches on the PPT are blocked in every case.
        if (!isSmallGroup) {
            enableAllToolbarItem(false)
        }
        pptView.changeTouchAble(false)
    }

    open fun enableAllToolbarItem(enabled: Boolean) {
        // The toolbar is reset before its visibility changes, so hiding it never leaves a tool
        // active.
        resetToolbar()
        brushDragLayout.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    fun isShowChatFloat(): Boolean {
        // Reads the partner config flag for automatic video full screen.
        return pptViewModel.liveRoom.partnerConfig.isEnableAutoVideoFullscreen
    }

    /**
     * Views for the board's progress, container and icon; the base returns null, so the connection
     * callbacks do nothing unless a subclass supplies them.
     */
    open fun getBleProgress(): ProgressCircleView? {
        return null
    }

    open fun getBleContainer(): View? {
        return null
    }

    open fun getBleIcon(): ImageView? {
        return null
    }

    /**
     * Views shown or hidden by updateBrushAuth; subclasses can add more views to this list.
     */
    open fun getBrushViewList(): List<View> {
        return listOf(brushDragLayout)
    }

    /**
     * Auto-speak applies only to Single, SmallGroup and OneOnOne rooms.
     */
    fun isAutoSpeak(): Boolean {
        val roomType = routerViewModel.liveRoom.roomInfo.roomType
        return roomType == LPConstants.LPRoomType.Single || roomType == LPConstants.LPRoomType.SmallGroup || roomType == LPConstants.LPRoomType.OneOnOne
    }

    /**
     * Only enabling has an effect: the toolbar shows, touches are allowed and the view starts in
     * Normal mode with no tool active. False leaves everything unchanged.
     */
    protected open fun setDrawingEnabled(enabled: Boolean) {
        if (enabled) {
            enableAllToolbarItem(true)
            pptView.changeTouchAble(true)
            pptView.setPPTEditMode(LPConstants.PPTEditMode.Normal)
        }
    }

    /**
     * Styles the toolbar, then either hides the brush views in a group-auth parent room, wiring
     * nothing, or wires every tool, creates the graph popup, shows erase-all only to teachers and
     * assistants, and seeds each source with the default color and the brush and marker widths at
     * index 1. It runs again on each successful board connection.
     */
    @SuppressLint("ClickableViewAccessibility")
    open fun initBrushMenu() {
        brushDragLayout.background = DrawableBuilder()
                .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_brand_container_color))
                .cornerRadius(contextReference.resources.getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius))
                .strokeWidth(getDp(1))
                .strokeColor(ContextCompat.getColor(contextReference, R.color.base_bg_stroke_10))
                .build()
        if (routerViewModel.liveRoom.isGroupAuthInParentRoom()) {
            updateBrushAuth(false)
        } else {
            updateBrushAuth(true)
            pptMenuLayout.setOnTouchListener(::onPptMenuTouch)
            selectBrushCheckImageView.setOnClickListener(::onSelectBrushClick)
            doodleBrushCheckImageView.setOnClickListener(::onDoodleBrushClick)
            markBrushCheckImageView.setOnClickListener(::onMarkBrushClick)

            // 图形工具
            graphPopupWindow = DrawGraphPopupWindow(contextReference, routerViewModel)
            graphBrushCheckImageView.setOnClickListener(::onGraphBrushClick)

            wordBrushCheckImageView.setOnClickListener(::onWordBrushClick)
            laserBrushCheckImageView.setOnClickListener(::onLaserBrushClick)
            eraserCheckImageView.setOnClickListener(::onEraserClick)
            eraserAllImageView.visibility = if (routerViewModel.liveRoom.isTeacherOrAssistant) View.VISIBLE else View.GONE
            eraserAllImageView.setOnClickListener(::onEraseAllClick)

            for (type in SelectSrc.values()) {
                updateToolbarPreviewColor(type, defaultColor)
                selectColors[type] = defaultColor
            }
            selectWidths[SelectSrc.Brush] = BaseDrawWidthSettingWindow.pencilPaintSize[1]
            selectWidths[SelectSrc.Marker] = BaseDrawWidthSettingWindow.markerPaintSize[1]
        }
    }

    fun updateBrushAuth(hasPaintAuth: Boolean) {
        // Touch permission, Normal mode and a reset toolbar are applied before the brush views are
        // shown or hidden.
        pptView.changeTouchAble(hasPaintAuth)
        pptView.setPPTEditMode(LPConstants.PPTEditMode.Normal)
        resetToolbar()
        for (view in getBrushViewList()) {
            view.visibility = if (hasPaintAuth) View.VISIBLE else View.GONE
        }
    }

    /**
     * False shows the delete icons for removing selected shapes; true restores the eraser icons.
     */
    open fun updateEraserMode(newMode: Boolean) {
        isEraseMode = newMode
        if (!isEraseMode) {
            eraserCheckImageView.setCheckedDrawable(ContextCompat.getDrawable(contextReference, R.drawable.base_ic_toolbar_delete_select))
            eraserCheckImageView.setUnCheckedDrawable(ContextCompat.getDrawable(contextReference, R.drawable.base_ic_toolbar_delete_normal))
        } else {
            eraserCheckImageView.setCheckedDrawable(ContextCompat.getDrawable(contextReference, R.drawable.base_ic_toolbar_erase_select))
            eraserCheckImageView.setUnCheckedDrawable(ContextCompat.getDrawable(contextReference, R.drawable.base_ic_toolbar_erase_normal))
        }
    }
}

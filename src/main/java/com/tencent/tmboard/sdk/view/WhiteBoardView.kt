/*
 * Shows a whiteboard whose pixels a native library draws into an ARGB bitmap, and feeds it touch
 * input. The first measure with a positive size creates that bitmap and hands it to JniUtil. The
 * same step starts two self-reposting runnables that poll the native side every 66 and 100 ms;
 * recycleBitmap stops them. Touches become pointer down, move and up calls, and multiFingersState
 * decides whether every pointer or only pointer id 0 is forwarded. Taps open an EditText over the
 * board in the parent layout, and its text is sent back to JniUtil while typing.
 */
package com.tencent.tmboard.sdk.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout

import androidx.annotation.ColorInt
import androidx.core.view.GestureDetectorCompat

import com.tencent.tmboard.sdk.model.EditTextInfo
import com.tencent.tmboard.sdk.util.JniUtil
import com.tencent.tmboard.sdk.util.LoaderHolder

import java.lang.ref.WeakReference

import kotlin.jvm.internal.Ref

/**
 * 白板view
 * 绘制的主体是JniUtil绘制的bitmap
 */
@SuppressLint("ClickableViewAccessibility")
@SuppressWarnings("WeakerAccess")
class WhiteBoardView(context: Context, attrs: AttributeSet) : View(context, attrs), View.OnTouchListener {

    /**
     * Only stored by setBackgroundBitmap; it reaches the native side in updateBitmapSize, at the
     * moment the board bitmap is first created.
     */
    private var backgroundBitmap: Bitmap? = null
    private var backgroundBitmapWidth: Int = 0
    private var backgroundBitmapHeight: Int = 0

    /**
     * Shared with the native side, which draws into it, while onDraw copies it to the screen; it
     * is null before the first measure and after recycleBitmap.
     */
    private var boardBitmap: Bitmap? = null

    /**
     * Created once, sized to the view, when the first edit box opens and registered with
     * addCanvasLayer; later boxes reuse it until recycleBitmap.
     */
    private var layerBitmap: Bitmap? = null

    /**
     * True forwards every pointer to the native side; false forwards only the pointer whose id is
     * 0.
     */
    private var multiFingersState = false
    /**
     * Set by a down and cleared by an up, so up and move calls reach the native side only inside a
     * stroke it saw begin.
     */
    private var touchActive = false
    /**
     * While true, updateBitmapSize returns at once, so measure passes neither initialise nor
     * resize the bitmap.
     */
    private var scalingMoving = false
    private var lastPointerId = 0

    private var userTouchListener: OnTouchListener? = null
    /**
     * A no-argument Handler binds to the looper of the thread constructing the view, so both
     * polling runnables run on that thread.
     */
    private val boardHandler = BoardHandler(WeakReference(this))
    private var dataSendRunnable = DataSendRunnable(boardHandler)
    private var cooperationRunnable = CooperationRunnable(boardHandler)

    /**
     * True while a text picked by double tap in edit mode is open; checkTextMoved clears it when
     * that box closes.
     */
    private var textEditing = false
    var curEditText: EditText? = null
    /**
     * In pixels, as applied with COMPLEX_UNIT_PX; fontStyle holds a Typeface style constant, not a
     * FontStyle value.
     */
    private var fontSize = 28f
    private var fontStyle = 0
    private var fontColor = Color.BLACK
    private var useText = false
    /**
     * Values of JniUtil.getToolType() that enable new-text input and editing of existing text.
     */
    private val toolTypeText = 7
    private val toolTypeEdit = 5
    private var toolType = 0
    private var currentText: EditTextInfo? = null
    private val minTextWidth = 10
    /**
     * Nonzero only while re-editing: it fixes the box width and makes text changes go out line by
     * line through updateEditingText; removeEditText resets it to 0.
     */
    private var textWidth = 0
    private val textWidthPadding = 10
    /**
     * Set when the font size changes; once true, the keyboard layout listener no longer moves the
     * edit box.
     */
    private var textReady = false
    private var typeface: Typeface? = null
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Anchor of the edit box and of the text sent to the native side; taps at other coordinates
     * close the box.
     */
    var startX = 0f
    var startY = 0f

    private var mPaint = Paint()

    private var gestureListener = GestureListener(WeakReference(this))

    private var gestureDetector: GestureDetectorCompat? = GestureDetectorCompat(context, gestureListener)
    private val inputMethodManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    private val textWatcher = TextChangeWatcher(WeakReference(this))
    private val inputFilter: InputFilter = NoopInputFilter

    /**
     * Feature codes understood by onConfigChangeUpdate.
     */
    companion object {
        private const val CONFIG_FONT_COLOR = 0
        private const val CONFIG_FONT_SIZE = 1
        private const val CONFIG_FONT_STYLE = 2
        private const val CONFIG_TOOL_TYPE = 3
    }

    //obtain so lib
    init {
        // Goes through the override below, which passes the view itself to super so the board
        // stays the real touch listener.
        setOnTouchListener(this)
        // The native library is loaded before any JniUtil call, using the holder's loader when one
        // is set.
        if (LoaderHolder.getLoader() != null) {
            LoaderHolder.getLoader()?.loadLibrary("tmboard")
        } else {
            System.loadLibrary("tmboard")
        }

    }

    class BoardHandler(private val weakView: WeakReference<WhiteBoardView>) : Handler()

    /**
     * Holds the view weakly; once it is gone, taps fall through to the default handling.
     */
    class GestureListener(
        private val weakView: WeakReference<WhiteBoardView>
    ) : GestureDetector.SimpleOnGestureListener() {

        override fun onDoubleTap(e: MotionEvent?): Boolean {
            val view = weakView.get()

            if (view == null) {
                return super.onDoubleTap(e)
            }

            e?.let {
                view.startTextInput(it)
            }

            return super.onDoubleTap(e)
        }

        override fun onSingleTapUp(e: MotionEvent?): Boolean {
            val view = weakView.get()

            if (view == null) {
                return super.onDoubleTap(e)
            }

            e?.let {
                view.checkTextMoved(it)
            }

            return super.onSingleTapUp(e)
        }
    }

    /**
     * Reposts itself after each run, so one post keeps it running every 66 ms until recycleBitmap
     * removes it.
     */
    class DataSendRunnable(private val boardHandler: BoardHandler) : Runnable {
        override fun run() {
            JniUtil.dynamicSendViewData()
            boardHandler.postDelayed(this, 66)
        }
    }

    /**
     * Same self-reposting pattern at 100 ms, ended by recycleBitmap.
     */
    class CooperationRunnable(private val boardHandler: BoardHandler) : Runnable {
        override fun run() {
            JniUtil.UpdateCooperationData()
            boardHandler.postDelayed(this, 100)
        }
    }

    class TextChangeWatcher(private val view: WeakReference<WhiteBoardView>) : TextWatcher {

        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        /**
         * Re-editing sends all laid-out lines of the box; new text sends the whole string. Both
         * are sent at startX/startY on every change.
         */
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val v = view.get()
            v?.let {
                if (it.textWidth > 0) {
                    it.updateEditingText(it.getTextArray(), it.startX, it.startY)
                } else {
                    it.drawText(s.toString(), it.startX, it.startY)
                }
            }
        }
    }

    /**
     * Equality is used in applyFontStyle, so a combined value such as 3 matches no entry and falls
     * back to NORMAL without underline.
     */
    class FontStyle {
        companion object {
            private var styleNormal = 0
            private var styleBold = 1
            private var styleItalic = 2
            private var styleUnderline = 4

            fun getStyleNormal() = styleNormal

            fun getStyleBold() = styleBold

            fun getStyleItalic() = styleItalic

            fun getStyleUnderline() = styleUnderline
        }
    }

    private fun updateBitmapSize() {
        if (scalingMoving) {
            return
        }

        // Measures with a zero width or height skip all of this.
        var shouldUpdate = false
        if (measuredWidth > 0 && measuredHeight > 0) {
            if (boardBitmap == null) {
                boardBitmap =
                    Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
                JniUtil.initWhiteBoardView(this, measuredWidth, measuredHeight, boardBitmap!!)
                backgroundBitmap?.let {
                    JniUtil.setBackgroundBitmap(it, backgroundBitmapWidth, backgroundBitmapHeight)
                }
                boardHandler.post(dataSendRunnable)
                boardHandler.post(cooperationRunnable)
            }

            // Runs on every qualifying measure, even when the bitmap is kept.
            JniUtil.initConfiguration(
                measuredWidth,
                measuredHeight,
                resources.displayMetrics.density
            )

            // For example, a 1080x1920 bitmap followed by a 1920x1080 measure differs in size and
            // is rebuilt; a bitmap just created above already matches.
            if (boardBitmap == null) {
                shouldUpdate = true
            } else if (boardBitmap!!.isRecycled) {
                shouldUpdate = true
            } else if (boardBitmap?.width != measuredWidth || boardBitmap?.height != measuredHeight) {
                shouldUpdate = true
            }

            if (shouldUpdate) {
                //recreate bitmap
                boardBitmap?.recycle()
                boardBitmap = null
                boardBitmap =
                    Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
                JniUtil.updateBitmap(measuredWidth, measuredHeight, boardBitmap!!)
            }
        }
    }

    /**
     * Each branch rereads the current value from JniUtil; unknown codes are ignored.
     */
    fun onConfigChangeUpdate(feature: Int) {
        when (feature) {
            CONFIG_FONT_COLOR -> applyFontColor()
            CONFIG_FONT_SIZE -> applyFontSize()
            CONFIG_FONT_STYLE -> applyFontStyle()
            CONFIG_TOOL_TYPE -> updateToolType()
        }
    }

    private fun updateToolType() {
        toolType = JniUtil.getToolType()
        // The text tool forgets any picked text; the edit tool keeps a box that is being
        // re-edited; any other tool always closes the box.
        if (toolType == toolTypeText) {
            currentText = null
            setUseText(true)
        } else if (toolType == toolTypeEdit) {
            setUseText(false)
            //destroyLastEditingArea
            if (curEditText != null && !textEditing) {
                removeEditText()
            }
        } else {
            setUseText(false)
            //remove last edit bitmap
            if (curEditText != null) {
                removeEditText()
            }
        }
    }

    private fun applyFontStyle() {
        // Example: style 1 gives BOLD, 2 gives ITALIC, 4 gives NORMAL with underline on the open
        // box.
        val style = JniUtil.getTextFontStyle()
        val bold = style == FontStyle.Companion.getStyleBold()
        val italic = style == FontStyle.Companion.getStyleItalic()
        val underLine = style == FontStyle.Companion.getStyleUnderline()
        // typeface style: underline keeps NORMAL and is drawn with a paint flag
        var newStyle = Typeface.NORMAL
        if (bold) {
            newStyle = Typeface.BOLD
        } else if (italic) {
            newStyle = Typeface.ITALIC
        }
        curEditText?.paint?.isUnderlineText = underLine
        curEditText?.invalidate()
        // The typeface is replaced only when its style actually changes.
        if (newStyle != fontStyle) {
            fontStyle = newStyle
            curEditText?.typeface = Typeface.create(Typeface.DEFAULT, fontStyle)
        }
    }

    private fun applyFontColor() {
        val color = JniUtil.getTextFontColor()
        // The stored color also applies to boxes created later.
        if (color != fontColor) {
            curEditText?.setTextColor(color)
            fontColor = color
        }
    }

    private fun applyFontSize() {
        val size = JniUtil.getTextFontSize()
        if (fontSize != size) {
            curEditText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
            fontSize = size
            // From here on the keyboard layout listener stops repositioning the box.
            textReady = true
        }
    }

    fun clearAll() {
        // The native board is reset before the bitmaps are dropped; the next measure pass
        // recreates the board bitmap and restarts polling.
        JniUtil.resetBoard()
        recycleBitmap()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Drawn at the origin without scaling; nothing is drawn when no bitmap exists.
        boardBitmap?.let {
            canvas.drawBitmap(it, 0f, 0f, mPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        updateBitmapSize()
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val action = event.actionMasked
        val index = event.actionIndex
        val id = event.getPointerId(index)
        // Single-finger example: finger id 0 down is forwarded; a second finger's POINTER_DOWN is
        // not, since touchActive is already true.
        when (action) {
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_POINTER_DOWN -> {
                if (multiFingersState || !touchActive) {
                    JniUtil.tapMultiFingersDown(event.getX(index), event.getY(index), id)
                }
                touchActive = true
            }

            MotionEvent.ACTION_UP -> {
                if (touchActive) {
                    if (multiFingersState || id == 0) {
                        JniUtil.tapMultiFingersUp(event.getX(index), event.getY(index), id)
                    }
                }
                touchActive = false
            }

            MotionEvent.ACTION_POINTER_UP -> {
                if (touchActive) {
                    if (multiFingersState || id == 0) {
                        JniUtil.tapMultiFingersUp(event.getX(index), event.getY(index), id)
                    }
                }
                // In single-finger mode, lifting pointer id 0 ends the stroke, so moves from the
                // fingers still down are ignored.
                if (event.pointerCount == 0 || (!multiFingersState && id == 0)) {
                    touchActive = false
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // Pointer ids are collected in index order, so entry 0 is the pointer at index 0.
                val xs = FloatArray(event.pointerCount)
                val ys = FloatArray(event.pointerCount)
                val index1 = IntArray(event.pointerCount)
                for (i in 0 until event.pointerCount) {
                    val realIndex = event.findPointerIndex(event.getPointerId(i))
                    index1[i] = event.getPointerId(i)
                    xs[i] = event.getX(realIndex)
                    ys[i] = event.getY(realIndex)
                }
                // If finger 0 lifts while finger 1 stays down, entry 0 has id 1 and, in
                // single-finger mode, moves are no longer forwarded.
                lastPointerId = index1[0]
                val eraserId = lastPointerId
                if (touchActive) {
                    if (multiFingersState) {
                        JniUtil.tapMultiFingersMoved(xs, ys, index1)
                    } else if (eraserId == 0) {
                        // Only the first pointer's coordinates and id are sent.
                        JniUtil.tapMultiFingersMoved(xs.copyOf(1), ys.copyOf(1), index1.copyOf(1))
                    }
                }
            }
        }

        // Every event reaches the extra listener and the gesture detector after the board; their
        // results are ignored and the event is always consumed.
        userTouchListener?.onTouch(v, event)
        gestureDetector?.onTouchEvent(event)

        return true
    }

    private fun setUseText(isText: Boolean) {
        useText = isText
    }

    /**
     * Acts only in edit mode; null or empty text at the tap opens nothing, otherwise a fixed-width
     * box opens at the text's own start point.
     */
    private fun startTextInput(event: MotionEvent) {
        if (toolType == toolTypeEdit) {
            currentText = JniUtil.enterEditText(event.x, event.y)
            currentText?.let {
                if (!it.text.isNullOrEmpty()) {
                    textWidth = it.fontSize.toInt()
                    textEditing = true
                    startX = it.startX
                    startY = it.startY
                    createEditText(startX, startY)
                }
            }
        }
    }

    /**
     * With the text tool, a tap with no box opens one at the tap, and a tap elsewhere closes the
     * box, which ends the text through endEditText. A tap exactly at startX/startY keeps it open.
     */
    private fun checkTextMoved(event: MotionEvent) {
        if (toolType == toolTypeText) {
            if (curEditText == null) {
                startX = event.x
                startY = event.y
                createEditText(event.x, event.y)
            } else if (startX != event.x || startY != event.y) {
                removeEditText()
            }
        } else if (toolType == toolTypeEdit && textEditing && curEditText != null) {
            if (startX != event.x || startY != event.y) {
                removeEditText()
                textEditing = false
            }
        }
    }

    /**
     * The parent must be a ViewGroup, and the margins assume RelativeLayout placement.
     */
    private fun createEditText(x: Float, y: Float) {
        curEditText = EditText(context)
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        params.leftMargin = x.toInt()
        params.topMargin = y.toInt()

        // Example: a textWidth of 28 gives a box 38 px wide.
        if (textWidth > 0) {
            params.width = textWidth + textWidthPadding
            curEditText?.let {
                it.filters = arrayOf(inputFilter)
            }
        }

        curEditText?.layoutParams = params
        curEditText?.setTextColor(fontColor)
        curEditText?.minWidth = minTextWidth
        curEditText?.visibility = View.INVISIBLE
        if (typeface != null) {
            curEditText?.typeface = typeface
        } else {
            curEditText?.typeface = Typeface.create(Typeface.DEFAULT, fontStyle)
        }

        curEditText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)
        val viewParent = parent as ViewGroup
        viewParent.addView(curEditText)
        // show the edit box and its soft keyboard once it is attached
        curEditText?.post {
            curEditText?.visibility = VISIBLE
            var ret = inputMethodManager.showSoftInput(curEditText, InputMethodManager.SHOW_IMPLICIT)
            if (!ret) {
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
            }
        }
        curEditText?.setPadding(0, 0, 0, 0)
        curEditText?.addTextChangedListener(textWatcher)
        curEditText?.setBackgroundColor(0)
        curEditText?.includeFontPadding = false
        curEditText?.setLineSpacing(0f, 1f)
        // Example: root height 2000 and visible bottom 1500 leave 500 hidden, and 0.25 > 0.15
        // counts as the keyboard being shown.
        layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val rect = Rect()
            getWindowVisibleDisplayFrame(rect)
            val screenHeight = rootView.height
            val keyboardHeight = screenHeight - rect.bottom
            val visible = keyboardHeight.toFloat() / screenHeight > 0.15
            if (visible && !textReady) {
                updateEditTextPosition()
            }
        }
        curEditText?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
        if (layerBitmap == null) {
            // createBitmap rejects a zero width or height, so the view must already be laid out.
            layerBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        }
        JniUtil.addCanvasLayer(layerBitmap)
    }

    /**
     * Example: startY 800, box height 60, descent 12 gives topMargin 752, so the text baseline
     * sits at startY.
     */
    private fun updateEditTextPosition() {
        if (curEditText == null) {
            return
        }
        val param = curEditText!!.layoutParams as RelativeLayout.LayoutParams
        val pos = startY.toInt()
        param.topMargin =
            pos - (curEditText!!.height - curEditText!!.paint.fontMetrics.descent.toInt())
        curEditText!!.layoutParams = param
    }

    private fun removeEditText() {
        if (curEditText != null) {
            // The watcher is detached before removal, so removing the box sends no more text to
            // the native side.
            curEditText?.removeTextChangedListener(textWatcher)
            curEditText?.setOnKeyListener(null)
            curEditText?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
            layoutListener = null
            (parent as ViewGroup).removeView(curEditText)
            curEditText = null
            // textEditing is left as is; checkTextMoved clears it itself in edit mode.
            textWidth = 0
            JniUtil.deleteCanvasLayer()
            endEditText()
        }
    }

    private fun drawText(text: String, x: Float, y: Float) {
        JniUtil.drawText(text, x, y)
    }

    private fun updateEditingText(content: Array<String>, x: Float, y: Float) {
        JniUtil.editingText(content, x, y)
    }

    private fun endEditText() {
        JniUtil.endEditText()
    }

    /**
     * Splits by the box's layout lines, so the box must have a layout. Example: "ab\ncd" yields
     * "ab\n" and "cd"; empty lines are dropped.
     */
    private fun getTextArray(): Array<String> {
        val textList = arrayListOf<String>()
        if (curEditText != null) {
            val layout = curEditText!!.layout
            val lineCount = layout.lineCount
            val et = curEditText!!.text.toString()
            for (i in 0 until lineCount) {
                val start = layout.getLineStart(i)
                val end = layout.getLineEnd(i)
                val line = et.substring(start, end)
                if (line.isNotEmpty()) {
                    textList.add(line)
                }
            }
        }
        return textList.toTypedArray()
    }

    /**
     * save the bitmap of the current tab
     */
    @Suppress("SameParameterValue")
    fun saveBitmap(path: String, saveCallback: SaveCallback) {
        // Does nothing before the first measure; the current tab is copied into a new bitmap sized
        // like the board and handed to a background thread.
        if (boardBitmap == null) {
            return
        }
        val tabPosition = JniUtil.getCurrentBoardTab()
        val bitmap = Bitmap.createBitmap(
            boardBitmap!!.width, boardBitmap!!.height, Bitmap.Config.ARGB_8888
        )
        JniUtil.getBitmapByPosition(bitmap, tabPosition)
        val saveRunnable = SaveBitmapRunnable(bitmap, this, saveCallback, path)
        Thread(saveRunnable).start()
    }

    /**
     * save the bitmaps of all written tabs
     */
    @Suppress("SameParameterValue")
    fun saveTabBitmaps(path: String, saveCallback: SaveCallback) {
        // One bitmap and one thread per written tab; an empty array starts no thread.
        if (boardBitmap == null) {
            return
        }
        val tabPositions = JniUtil.getWrittenBoardTabArray()
        // shared holder, filled with the callback once the last tab is reached
        val callback = Ref.ObjectRef<SaveCallback?>()
        callback.element = null
        for (position in tabPositions) {
            val bitmap =
                Bitmap.createBitmap(
                    boardBitmap!!.width, boardBitmap!!.height, Bitmap.Config.ARGB_8888
                )
            JniUtil.getBitmapByPosition(bitmap, position)
            // The shared holder gets the callback only when the loop reaches the position equal to
            // the array's last element.
            if (position == tabPositions.last()) {
                callback.element = saveCallback
            }
            val saveRunnable =
                SaveTabBitmapRunnable(bitmap, callback, position, this, saveCallback, path)
            Thread(saveRunnable).start()
        }
    }

    fun recycleBitmap() {
        // The native side is released first; the polling runnables stop only if a board bitmap
        // existed.
        JniUtil.recycleBitmap()
        boardBitmap?.let {
            it.recycle()
            boardBitmap = null
            boardHandler.removeCallbacks(dataSendRunnable)
            boardHandler.removeCallbacks(cooperationRunnable)
        }
        layerBitmap?.let {
            it.recycle()
            layerBitmap = null
        }
    }

    /**
     * set background image
     * @param bitmap 背景图
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun setBackgroundBitmap(bitmap: Bitmap, bitmap_width: Int, bitmap_height: Int) {
        backgroundBitmap = bitmap
        backgroundBitmapWidth = bitmap_width
        backgroundBitmapHeight = bitmap_height
    }

    /**
     * set background color
     */
    @Suppress("unused")
    override fun setBackgroundColor(@ColorInt color: Int) {
        // Replaces View's own background handling: the color goes only to the native board.
        JniUtil.setBackgroundColor(color)
    }

    /**
     * 设置多指状态
     * @param state true，多指；false，单指
     */
    fun setMultiFingersState(state: Boolean) {
        // Takes effect on the next touch event, including one in the middle of a stroke.
        if(multiFingersState != state) {
            multiFingersState = state
        }
    }

    /**
     * 设置荧光笔状态
     * @param enabled true,开启；false,关闭
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun setHightLighterMfEnabled(enabled: Boolean) {
        JniUtil.setHightLighterMfEnabled(enabled)
    }

    /**
     * 设置是否开启擦除模式
     * @param enabled true, 开启; false 关闭
     */
    @Suppress("unused")
    fun setPartialEraseEnabled(enabled: Boolean) {
        JniUtil.setPartialEraseEnabled(enabled)
    }

    /**
     * set an extra touch listener
     * touch events are passed on to it after the board has handled them
     */
    override fun setOnTouchListener(l: OnTouchListener) {
        // Any listener other than the view itself becomes the extra listener called after the
        // board.
        if (l != this) {
            userTouchListener = l
        } else {
            super.setOnTouchListener(l)
        }
    }

    /**
     * While true, layout passes leave the board bitmap's size unchanged.
     */
    fun setScalingMovingState(scalingMoving: Boolean) {
        this.scalingMoving = scalingMoving
    }
}

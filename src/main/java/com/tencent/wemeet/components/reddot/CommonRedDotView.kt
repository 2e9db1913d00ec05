/*
 * A view group that wraps at most one child view and overlays a red dot badge on it, driven by a
 * view model. Attributes read in init give the dot's path, style, gravity bits, margins and image
 * size. The path is registered with the view model (handle 0) on attach or when set later. The
 * view model then pushes display data through updateRedDotUiData, which shows the default drawable
 * or a loaded image, or hides the dot. Touch-downs are reported (handle 2) at most once per 500
 * ms, and onMeasure and onLayout place the dot by its gravity bits and margins.
 */
package com.tencent.wemeet.components.reddot

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.tencent.wemeet.components.reddot.databinding.RedDotBinding
import com.tencent.wemeet.components.reddot.image.ImageLoader2 as ImageLoader
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.coroutines.viewModelScope
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import kotlinx.coroutines.launch

/**
 * 通用的红点控制view
 */
class CommonRedDotView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr), MVVMView<StatefulViewModel> {

    /**
     * 红点路径
     */
    private var redDotPath: String = ""

    /**
     * 红点位置，按位组合：1左，2上，4下，8右，默认右上
     */
    private var redDotGravity: Int = 10

    /**
     * 是否绑定生命周期，默认是true，如果设置false，则不绑定生命周期
     */
    private var bindLifeCycle: Boolean = true

    /**
     * 是否需要绑定曝光上报，默认是true
     */
    private var needBindExposure: Boolean = true

    /**
     * 红点路径是否注册
     */
    private var pathStates = mutableMapOf<String, Boolean>()

    /**
     * 暗黑模式下红点的背景
     */
    private var darkModeBackgroundRes = R.drawable.wm_dark_mode_red_dot

    /**
     * 默认的红点背景
     */
    private var defaultBackgroundRes = R.drawable.wm_home_avatar_red_dot

    /**
     * 用于上报限流
     */
    private var lastTouchTime: Long = 0

    /**
     * 0 shows the default drawable and 1 loads the image at content.local_path; other values are
     * only logged. It is overwritten by every update that shows the dot.
     */
    private var redDotStyle: Int = 0

    /**
     * Holds the last is_show value from the view model, or the attribute value before any update.
     * It is only returned by getShow and never changes visibility by itself.
     */
    private var show: Boolean = false

    /**
     * When true, this whole view, including the wrapped child, goes GONE when the dot is hidden
     * and VISIBLE when it is shown.
     */
    private var syncParentVisible = false

    /**
     * 红点左外边距
     */
    private var redDotMarginLeft: Int = 0

    /**
     * 红点右外边距
     */
    private var redDotMarginRight: Int = 0

    /**
     * 红点上边距
     */
    private var redDotMarginTop: Int = 0

    /**
     * 红点下边距
     */
    private var redDotMarginBottom: Int = 0

    /**
     * 红点宽度，主要配合image类型，默认0是无任何动作，如果不为0，则会对imageview进行设置
     */
    private var imageWidth: Int = 0

    /**
     * 红点高度，主要配合image类型，默认0是无任何动作，如果不为0，则会对imageview进行设置,
     */
    private var imageHeight: Int = 0

    /**
     * 红点模式 0:默认，1：暗黑模式
     */
    private var redDotMode: Int = 0

    /**
     * Inflated dot layout and always the first child, because it is added in init before any
     * children declared in XML.
     */
    private val rootView: View

    private val binding: RedDotBinding

    /**
     * Attributes are read before the dot layout is inflated. The dot starts INVISIBLE rather than
     * GONE, so it still counts toward the size in onMeasure.
     */
    init {
        // 解析属性
        attrs?.let {
            val typeArray =
                context.obtainStyledAttributes(it, R.styleable.WMCommonRedDotView)

            redDotStyle = typeArray.getInt(R.styleable.WMCommonRedDotView_redDotStyle, 0)
            // A blank path is ignored, so redDotPath stays blank and onViewModelAttached registers
            // nothing.
            val path = typeArray.getString(R.styleable.WMCommonRedDotView_redDotPath) ?: ""
            if (path.isNotBlank()) {
                redDotPath = path
                // false marks the path as known but not yet registered, so the next attach will
                // register it.
                pathStates[path] = false
            }
            show = typeArray.getBoolean(R.styleable.WMCommonRedDotView_redDotShow, false)
            needBindExposure =
                typeArray.getBoolean(R.styleable.WMCommonRedDotView_needBindExposure, true)
            bindLifeCycle =
                typeArray.getBoolean(R.styleable.WMCommonRedDotView_isBindLifeCycle, true)
            syncParentVisible =
                typeArray.getBoolean(R.styleable.WMCommonRedDotView_syncParentVisible, false)
            // The default 10 is 2|8, which places the dot at the top right.
            redDotGravity = typeArray.getInt(
                R.styleable.WMCommonRedDotView_redDotGravity,
                10
            )
            // left
            redDotMarginLeft =
                typeArray.getDimensionPixelSize(R.styleable.WMCommonRedDotView_redDotMarginLeft, 0)
            // right
            redDotMarginRight =
                typeArray.getDimensionPixelSize(R.styleable.WMCommonRedDotView_redDotMarginRight, 0)

            // top
            redDotMarginTop =
                typeArray.getDimensionPixelSize(R.styleable.WMCommonRedDotView_redDotMarginTop, 0)

            // bottom
            redDotMarginBottom =
                typeArray.getDimensionPixelSize(R.styleable.WMCommonRedDotView_redDotMarginBottom, 0)

            imageWidth =
                typeArray.getDimensionPixelSize(R.styleable.WMCommonRedDotView_imageWidth, 0)

            imageHeight =
                typeArray.getDimensionPixelSize(R.styleable.WMCommonRedDotView_imageHeight, 0)


            redDotMode = typeArray.getInt(R.styleable.WMCommonRedDotView_redDotMode, 0)

            typeArray.recycle()
        }
        rootView = View.inflate(context, R.layout.wm_common_reddot_view, null)
        // The tag is the only way onLayout and onMeasure tell the dot apart from the wrapped
        // child, since bringToFront changes child order.
        rootView.tag = TAG_ID_RED_DOT_VIEW
        addView(rootView)
        binding = RedDotBinding.bind(rootView)
        binding.redDotImgView.visibility = View.INVISIBLE
    }

    /**
     * Returns false only for an Activity that is finishing or destroyed. Any other context is
     * treated as alive.
     */
    private fun isContextAlive(context: Context): Boolean {
        if (context is Activity) {
            return !context.isFinishing && !context.isDestroyed
        }
        return true
    }


    /**
     * Reads the keys path, is_show, style and content.local_path from the view model's map.
     */
    @VMProperty(name = 90000)
    fun updateRedDotUiData(data: Variant.Map) {
        LogTag.DEFAULT.logI {
            "update red dot ui data $data"
        }
        val path = data["path"].asString()
        // viewModel 路径和 viewPath不一致，不做后续操作
        if (redDotPath.isNotBlank() && path != redDotPath) {
            LoggerHolder.log(
                4, LogTag.DEFAULT.name, "view path:$redDotPath and vm path:$path is mismatch ",
                null, "unknown_file", "unknown_method", 0
            )
            return
        }
        // show is stored before the style is checked, so an invalid style or a failed image
        // precondition still records true while the dot stays as it was.
        show = data["is_show"].asBoolean()

        if (show) {
            // 展示前需要重新设置zOrder
            rootView.bringToFront()
            redDotStyle = data["style"].asInt()
            when (redDotStyle) {
                0 -> {
                    showDefaultImage()
                }
                1 -> {
                    val content = data["content"].asMap()
                    showImage(content["local_path"].asString())
                }
                else -> {
                    LoggerHolder.log(
                        1, LogTag.DEFAULT.name, "red dot style is invalid",
                        null, "unknown_file", "unknown_method", 0
                    )
                }
            }
        } else {
            // GONE, unlike the initial INVISIBLE, removes the dot from the largest-child sizes in
            // onMeasure.
            binding.redDotImgView.visibility = View.GONE
            binding.container.visibility = View.GONE
            if (syncParentVisible) {
                this.visibility = View.GONE
            }
        }
    }

    /**
     * 上报触摸状态，500ms内只触发一次
     */
    fun updateViewTouchState() {
        // The check is strictly greater than 500. With a report at 1000 ms, a call at 1400 ms is
        // dropped and one at 1501 ms is sent. The first call always passes, because lastTouchTime
        // starts at 0.
        if (System.currentTimeMillis() - lastTouchTime > 500) {
            viewModelScope.launch {
                viewModel.handle(2, Variant.ofMap("path" to getPath()))
            }
            // The timestamp is set right away, before the launched coroutine runs, so quick
            // repeated calls are throttled even while the report is still pending.
            lastTouchTime = System.currentTimeMillis()
        }
    }

    /**
     * 是否正在显示，这个值和红点View本身的visibility不是同一个东西
     */
    fun getShow(): Boolean {
        return show
    }

    /**
     * 按下时上报触摸事件
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        LogTag.DEFAULT.logI {
            "dispatch touch event"
        }
        // Only ACTION_DOWN is reported. It shares lastTouchTime with updateViewTouchState, so a
        // report from either one throttles the other.
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            // 降频
            if (System.currentTimeMillis() - lastTouchTime > 500) {
                viewModelScope.launch {
                    viewModel.handle(2, Variant.ofMap("path" to getPath()))
                }
                lastTouchTime = System.currentTimeMillis()
            }
        }
        // Reporting never consumes the event, and normal dispatch to the wrapped child always
        // follows.
        return super.dispatchTouchEvent(ev)
    }

    private fun showImage(path: String) {
        // Each early return below leaves the dot's visibility as it was before this update.
        if (path.isBlank()) {
            LoggerHolder.log(
                3, LogTag.DEFAULT.name, "local path is blank",
                null, "unknown_file", "unknown_method", 0
            )
            return
        }
        // Both image dimensions are required, which matches the condition onMeasure uses to give
        // the image exact sizes.
        if (imageHeight == 0 || imageWidth == 0) {
            LoggerHolder.log(
                1, LogTag.DEFAULT.name, "image red dot must be set width and height",
                null, "unknown_file", "unknown_method", 0
            )
            return
        }
        // No image load is started, and nothing is made visible, for a finishing or destroyed
        // Activity.
        if (!isContextAlive(context)) return
        if (syncParentVisible) {
            this.visibility = View.VISIBLE
        }
        binding.redDotImgView.visibility = View.VISIBLE
        binding.container.visibility = View.VISIBLE
        ImageLoader.loadImage(context, binding.redDotImgView, path, 0, 0)
    }

    private fun showDefaultImage() {
        LogTag.DEFAULT.logI {
            "show default red dot image"
        }
        // The drawable is picked by redDotMode, so setting both the image and visibility here is
        // enough for style 0.
        binding.redDotImgView.setImageResource(getRedDotBackgroundRes())
        binding.redDotImgView.visibility = View.VISIBLE
        binding.container.visibility = View.VISIBLE

        if (syncParentVisible) {
            this.visibility = View.VISIBLE
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // One child means only the dot is present. Two means the dot plus the wrapped child. With
        // more children nothing is laid out and only a log line is written.
        if (childCount == 1) {
            LogTag.DEFAULT.logI {
                "on layout ${getChildAt(0).tag} $TAG_ID_RED_DOT_VIEW"
            }
            val child = getChildAt(0)
            if (child.tag == TAG_ID_RED_DOT_VIEW) {
                layoutChild(child)
            }
        } else if (childCount == 2) {
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                val childHeight = child.measuredHeight
                val childWidth = child.measuredWidth
                if (child.tag == TAG_ID_RED_DOT_VIEW) {
                    layoutChild(child)
                } else {
                    /**
                     * 如果是非红点类，直接布局即可
                     */
                    child.layout(0, 0, childWidth, childHeight)
                }
            }
        } else {
            LoggerHolder.log(
                1, LogTag.DEFAULT.name, "common red dot view only can include a child view, $childCount",
                null, "unknown_file", "unknown_method", 0
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // super.onMeasure only sets temporary sizes. setMeasuredDimension below replaces them.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var redDownWidthMeasureSpec = widthMeasureSpec
        var redDownHeightMeasureSpec = heightMeasureSpec
        // 如果img类型的红点不为0，则设置此img的具体宽度，其他类型不影响
        if (imageHeight == 0 || imageWidth == 0) {
            // If either image dimension is 0, all children are measured with the parent's specs
            // and the image keeps its layout size.
            measureChildren(widthMeasureSpec, heightMeasureSpec)
        } else {
            repeat(childCount) {
                val child = getChildAt(it)
                if (child.tag == TAG_ID_RED_DOT_VIEW) {
                    // The image's layout params are set to the exact pixel sizes, and the image is
                    // measured with EXACTLY specs. The dot's root is then measured with the
                    // parent's specs, which uses those new params.
                    val layoutParams = binding.redDotImgView.layoutParams
                    if (imageWidth != 0) {
                        layoutParams.width = imageWidth
                        redDownWidthMeasureSpec = MeasureSpec.makeMeasureSpec(
                            layoutParams.width, MeasureSpec.EXACTLY
                        )
                    }
                    if (imageHeight != 0) {
                        layoutParams.height = imageHeight
                        redDownHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
                            layoutParams.height, MeasureSpec.EXACTLY
                        )
                    }
                    measureChild(binding.redDotImgView, redDownWidthMeasureSpec, redDownHeightMeasureSpec)
                    measureChild(child, widthMeasureSpec, heightMeasureSpec)
                } else {
                    measureChild(child, widthMeasureSpec, heightMeasureSpec)
                }
            }
        }

        // An AT_MOST axis takes the largest visible child, and any other mode takes the spec size.
        // With width AT_MOST 300 and children 40 and 120 wide, the width is 120; a height of
        // EXACTLY 200 gives 200.
        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)

        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)

        // Since the dot is added in init, a count of 0 happens only after it has been removed.
        if (childCount == 0) {
            setMeasuredDimension(0, 0);
            return
        }
        val height = getMaxChildHeight()
        val width = getMaxChildWidth()
        if (widthSpecMode == MeasureSpec.AT_MOST && heightSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(width, height);
        } else if (heightSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSpecSize, height);
        } else if (widthSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(width, heightSpecSize);
        } else {
            setMeasuredDimension(widthSpecSize, heightSpecSize);
        }
    }

    /**
     * GONE children are skipped, but INVISIBLE ones count, so the initially INVISIBLE dot still
     * sets a minimum size. getMaxChildWidth below follows the same rule.
     */
    private fun getMaxChildHeight(): Int {
        var height = 0
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                if (child.visibility != View.GONE) {
                    val childHeight = child.measuredHeight
                    if (childHeight > height) {
                        height = childHeight
                    }
                }
            }
        }
        return height
    }

    private fun getMaxChildWidth(): Int {
        var width = 0
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                if (child.visibility != View.GONE) {
                    val childWidth = child.measuredWidth
                    if (childWidth > width) {
                        width = childWidth
                    }
                }
            }
        }
        return width
    }

    /**
     * 未注册的红点路径在此注册
     */
    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        if (redDotPath.isNotBlank()) {
            val state = pathStates[redDotPath] ?: false
            if (!pathStates.containsKey(redDotPath) || !state) {
                LogTag.DEFAULT.logI {
                    "is not register so register red dot path"
                }
                pathStates[redDotPath] = true
                viewModelScope.launch {
                    viewModel.handle(0, registerParams(getPath()))
                }
            }
        }
    }

    override fun onViewModelDetached() {
        super.onViewModelDetached()
        if (redDotPath.isNotBlank()) {
            // Removing the entry makes the next attach register the path again, since a missing
            // key counts as not registered.
            pathStates.remove(redDotPath)
        }
    }

    override val viewModelType: Int get() {
        return 157
    }

    /**
     * 设置红点路径
     * @param path 新的路径
     */
    fun setRedDotPath(path: String) {
        LogTag.DEFAULT.logI {
            "ext set red dot path $path"
        }
        // Before attach, a path is only stored and marked false, to be registered on attach. A
        // blank path is ignored, so a path cannot be cleared before attach.
        val isReady = isViewModelAttached()
        if (!isReady) {
            // 当前没有attach，则拿属性来存储
            if (path.isNotBlank()) {
                redDotPath = path
                pathStates[path] = false
            }
        } else {
            // 1.如果新的path为空，且旧的不为空
            if (path.isBlank() && redDotPath.isNotBlank()) {
                pathStates.remove(redDotPath)
                redDotPath = ""
                viewModelScope.launch {
                    viewModel.handle(2, Variant.ofMap("path" to getPath()))
                }
                return
            }
            // Registers only when the path is not already marked true. redDotPath is updated and
            // the entry marked before the launch, so a second quick call does not register again.
            if (path.isNotBlank()) {
                val state = pathStates[path] ?: false
                if (!pathStates.containsKey(path) || !state) {
                    LogTag.DEFAULT.logI {
                        "is not register so register red dot path"
                    }
                    redDotPath = path
                    pathStates[path] = true
                    viewModelScope.launch {
                        viewModel.handle(0, registerParams(path))
                    }
                }
            }
        }
    }

    /**
     * Horizontal placement comes from bits 1 (left) and 8 (right), and vertical from bits 2 (top)
     * and 4 (bottom). On each axis, both bits or neither mean centre, and margins are ignored when
     * centred.
     */
    private fun layoutChild(child: View) {
        var cl = 0
        var cr = 0
        var ct = 0
        var cb = 0

        val childHeight = child.measuredHeight
        val childWidth = child.measuredWidth

        //居中
        if (redDotGravity and 1 == 1
            && redDotGravity and 8 == 8
            || ((redDotGravity and 1 == 0)
                    && redDotGravity and 8 == 0)
        ) {
            // Centring uses integer division. A width of 100 with a child 21 wide gives cl 39 and
            // cr 60.
            cl = (measuredWidth - childWidth) / 2
            cr = (measuredWidth + childWidth) / 2
            //居右
        } else if (redDotGravity and 8 == 8) {
            // The default gravity 10 takes this branch. A width of 100, a child 20 wide and a
            // right margin of 4 give cr 96 and cl 76.
            cr = measuredWidth - redDotMarginRight
            cl = cr - childWidth
            //居左
        } else if (redDotGravity and 1 == 1) {
            cl = redDotMarginLeft
            cr = cl + childWidth
        }

        //居中
        if (redDotGravity and 2 == 2 && redDotGravity and 4 == 4
            || (redDotGravity and 2 == 0) && redDotGravity and 4 == 0
        ) {
            ct = (measuredHeight - childHeight) / 2
            cb = (measuredHeight + childHeight) / 2
            //居上
        } else if (redDotGravity and 2 == 2) {
            // With a top margin of 3 and a child 12 high, ct is 3 and cb is 15.
            ct = redDotMarginTop
            cb = ct + childHeight
            //居下
        } else if (redDotGravity and 4 == 4) {
            cb = measuredHeight - redDotMarginBottom
            ct = cb - childHeight
        }
        LogTag.DEFAULT.logI {
            "red dot layout l $cl t $ct r $cr b $cb"
        }
        // Coordinates are relative to this view, so the dot stays inside its bounds unless the
        // margins push it out.
        child.layout(cl, ct, cr, cb)
    }

    /**
     * 获取当前是否需要绑定生命周期
     */
    private fun getBindLifeCycle(): Boolean {
        return bindLifeCycle
    }

    /**
     * 获取当前是否需要绑定曝光
     */
    private fun getNeedBindExposure(): Boolean {
        return needBindExposure
    }

    /**
     * 获取当前路径信息
     */
    private fun getPath(): String {
        return redDotPath
    }

    /**
     * Payload of the register call (handle 0) for the given path.
     */
    private fun registerParams(path: String): Variant.Map {
        return Variant.ofMap(
            "path" to path,
            "is_bind_lifecycle" to getBindLifeCycle(),
            "need_bind_exposure" to getNeedBindExposure()
        )
    }

    /**
     * Any mode other than 1, including unknown values, falls back to the default drawable.
     */
    private fun getRedDotBackgroundRes(): Int {
        return when (redDotMode) {
            0 -> defaultBackgroundRes
            1 -> darkModeBackgroundRes
            else -> defaultBackgroundRes
        }
    }

    private companion object {
        /**
         * It is compared by equality in onMeasure and onLayout, so a wrapped child carrying the
         * same tag value would be handled as the dot.
         */
        private const val TAG_ID_RED_DOT_VIEW = 1060886
    }
}

/** Info log of the red dot views; the message is built only when it is logged. */
private inline fun LogTag.logI(message: () -> String) = LoggerHolder.i(this, message())

/*
 * ImageView that asks its view model for an image by URL and shows the local file path reported
 * back in state. A URL set before a view model is attached is held in pendingUrl and sent from
 * onViewModelAttached. Once attached, setImageUrl passes the URL straight to the view model. When
 * a state change carries state 1 and a non-blank data path, the file is loaded either as a
 * circular image or through the default image loader. Load failures are logged instead of thrown.
 */
package com.tencent.wemeet.sdk.account.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.tencent.wemeet.ktextensions.asActivity
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.base.widget.CircularImageConfig
import com.tencent.wemeet.sdk.base.widget.setCircularImageFile
import com.tencent.wemeet.sdk.util.ImageLoaderHolder
import com.tencent.wemeet.sdk.util.ImageViewTarget2
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class WebImageView :
    ImageView, MVVMView<StatefulViewModel> {

    /**
     * The shorter constructors delegate with null attributes and style 0, so the XML flags take
     * their defaults: not circular, bordered, auto-dispose on.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    @SuppressLint("CustomViewStyleable")
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.WMwemeet_webImageView)
        isCircular = typedArray.getBoolean(R.styleable.WMwemeet_webImageView_isCircular, false)
        hasBorder = typedArray.getBoolean(R.styleable.WMwemeet_webImageView_hasBorder, true)
        autoDispose = typedArray.getBoolean(R.styleable.WMwemeet_webImageView_autoDispose, true)
        typedArray.recycle()
    }

    private val isCircular: Boolean
    private val hasBorder: Boolean
    private val autoDispose: Boolean
    /**
     * Holds the last URL set while detached; blank means nothing is pending, and a newer call
     * replaces an older one.
     */
    private var pendingUrl = ""

    fun checkViewModelAttached() {
        LogTag.DEFAULT.d("view model attached: ${isViewModelAttached()}")
    }

    fun setImageUrl(url: String) {
        if (isViewModelAttached()) {
            LogTag.DEFAULT.d("$url is set with view model attached.")
            // Sends action 1 with the URL under the "url" key of a map.
            getViewModel().handle(
                1, Variant.ofMap("url" to url)
            )
        } else {
            LogTag.DEFAULT.d("$url is set but pending for view model attached.")
            pendingUrl = url
        }
    }

    override val viewModelType: Int get() {
        return 52
    }

    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        // Replays the stored URL, then clears it.
        if (pendingUrl.isNotBlank()) {
            setImageUrl(pendingUrl)
            pendingUrl = ""
        }
    }

    override fun onStateChange(value: Variant.Map) {
        super.onStateChange(value)
        if (value.getInt("state") == 1) {
            // The path is read from the nested "data" map; a missing map or key gives null, which
            // is treated as invalid just like a blank path.
            val path = value.getMap("data")?.getString("path")
            if (path.isNullOrBlank()) {
                LoggerHolder.log(
                    3, LogTag.DEFAULT.name, "[${hashCode()}] get an invalid path [$path].", null,
                    "unknown_file", "unknown_method", 0
                )
            } else {
                LogTag.DEFAULT.d("[${hashCode()}] load image $path with $isCircular")
                try {
                    // Circular images get the border and auto-dispose flags plus the activity's
                    // content view, or null when the context is not an activity.
                    if (isCircular) {
                        setCircularImageFile(
                            path, CircularImageConfig(
                                hasBorder,
                                0.0f,
                                R.color.wm_circle_view_boarder,
                                autoDispose,
                                context.asActivity()?.findViewById(android.R.id.content)
                            )
                        )
                    } else {
                        ImageLoaderHolder.defaultInstance
                            .loadImage(context, "file://$path", ImageViewTarget2(this, 0))
                    }
                } catch (e: Throwable) {
                    LoggerHolder.log(
                        4, LogTag.DEFAULT.name, null,
                        RuntimeException("[${hashCode()}] $path is not a valid image file.", e),
                        "unknown_file", "unknown_method", 0
                    )
                }
            }
        }
    }

    companion object
}

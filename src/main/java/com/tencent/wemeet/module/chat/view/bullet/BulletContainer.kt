/*
 * Hosts two bullet list views, a normal one and a webinar one, and passes message, pause, layout
 * and immersive-mode calls to whichever one the webinar flag selects. Expanding the container
 * pauses the active list and makes it measure at a fixed height. Collapsing it caps the height at
 * the shared bullet height. The target list is chosen again on every call, so messages bound
 * before a webinar switch stay on the now hidden view.
 */
package com.tencent.wemeet.module.chat.view.bullet

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.tencent.wemeet.module.chat.R
import com.tencent.wemeet.module.chat.binding.BulletContainerBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.view.setVisible

/**
 * [BulletListInterface]持有者
 */
@WemeetModule(name = "chat")
class BulletContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding: BulletContainerBinding =
        BulletContainerBinding.inflate(LayoutInflater.from(context), this)

    private var expanded: Boolean = false
    private var webinar: Boolean = false

    /**
     * Resolved on every access, so a later setIsWebinar call redirects all following calls without
     * moving data already bound.
     */
    private val mBulletList: BulletListInterface
        get() = if (webinar) binding.webinarBulletView else binding.normalBulletView

    /**
     * 设置是否展开弹幕
     */
    fun setExpanded(expand: Boolean) {
        // Repeated calls with the same value return early, so pausing and relayout happen only on
        // a real change.
        if (expanded == expand) {
            return
        }
        expanded = expand
        // Expanding pauses the list and collapsing resumes it.
        mBulletList.setPaused(expand)
        requestLayout()
    }

    /**
     * 设置消息列表
     */
    fun setMsgList(list: Variant.Map) {
        mBulletList.bindMessage(list)
    }

    fun getMsgList(): Variant.List {
        return mBulletList.getMsgList()
    }

    /**
     * 请求界面刷新
     */
    fun requestBulletLayout() {
        (mBulletList as View).requestLayout()
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // The bullet height is shared through BulletListInterface, so it is re-read from resources
        // here to match the new configuration.
        BulletListInterface.setBulletHeight(resources.getDimensionPixelSize(R.dimen.wm_inmeeting_bullet_height))
    }

    fun onImmersiveModeChanged(enterImmersive: Boolean) {
        mBulletList.onImmersiveModeChanged(enterImmersive)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val minHeight = resources.getDimensionPixelSize(R.dimen.wm_inmeeting_bullet_min_height)
        super.onMeasure(
            widthMeasureSpec,
            if (expanded) {
                // While expanded, the height is exact and never below the minimum: with a minimum
                // of 100 and a current height of 300, the result is EXACTLY 300.
                MeasureSpec.makeMeasureSpec(minHeight.coerceAtLeast(height), MeasureSpec.EXACTLY)
            } else {
                // While collapsed, the height is capped at the bullet height: EXACTLY 500 with a
                // bullet height of 200 becomes EXACTLY 200, and UNSPECIFIED becomes AT_MOST 200.
                when (heightMode) {
                    MeasureSpec.UNSPECIFIED -> MeasureSpec.makeMeasureSpec(
                        BulletListInterface.getBulletHeight(),
                        MeasureSpec.AT_MOST
                    )
                    else -> MeasureSpec.makeMeasureSpec(
                        Math.min(BulletListInterface.getBulletHeight(), heightSize),
                        heightMode
                    )
                }
            }
        )
    }

    fun onMsgItemChanged(newValue: Variant.Map) {
        mBulletList.onMsgItemChanged(newValue)
    }

    /**
     * 是否是webinar会议的弹幕。
     * 如果是切换弹幕显示布局
     */
    fun setIsWebinar(isWebinar: Boolean) {
        this.webinar = isWebinar
        // Exactly one of the two views stays visible.
        binding.normalBulletView.setVisible(!isWebinar)
        binding.webinarBulletView.setVisible(isWebinar)
    }

    fun setListener(listener: BulletListInterface.BulletActionListener){
        // Both views get the listener, so switching layouts keeps events flowing.
        binding.normalBulletView.listener = listener
        binding.webinarBulletView.listener = listener
    }

}

/*
 * Shows chat bullet messages in a RecyclerView backed by `messages`. Row 0 is a "show all" header
 * added in init, and messages are appended after it by bindMessage and onMsgItemChanged. Each
 * holder binds one row kind and forwards taps to `listener`. Most holders first call
 * setMaskVisible(true) through BaseHolder. Old rows are trimmed later, on the main handler:
 * scrollToLast posts trimRunnable once the list exceeds MAX_MESSAGE_COUNT, and detaching cancels
 * it. While `animator` runs, onMeasure scales the height between startHeight and the measured
 * height.
 */
package com.tencent.wemeet.module.chat.view.bullet

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.CallSuper
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.tencent.wemeet.module.chat.R
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ItemListAdapter
import com.tencent.wemeet.sdk.util.DensityUtil
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.ViewAttachedGestureListener
import com.tencent.wemeet.sdk.view.gone
import com.tencent.wemeet.sdk.view.setVisible

import kotlin.math.max

/**
 * The view is its own animator update listener, so each animation frame reaches onAnimationUpdate.
 */
@WemeetModule(name = "chat")
class BulletRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RecyclerView(
    context, attrs
), BulletListInterface, ValueAnimator.AnimatorUpdateListener {

    companion object {
        // Row count (show-all header included) above which old messages are trimmed
        private const val MAX_MESSAGE_COUNT = 51
        /**
         * Stored under "layout_type" in each row map: the header gets SHOW_ALL in init and
         * bindMessage tags rows with ITEM.
         */
        private const val LAYOUT_TYPE_SHOW_ALL = 10001
        private const val LAYOUT_TYPE_ITEM = 10002
    }

    /**
     * Receives tap callbacks from the holders; every holder returns early when it is null.
     */
    var listener: BulletListInterface.BulletActionListener? = null
    /**
     * Gates scrollIfNeeded and the rescroll after a configuration change; scrollToBottom and
     * scrollToLast set it back to true.
     */
    internal var needsScroll = true
    internal var userScrolling = false
    /**
     * Height the size animation starts from; onMeasure interpolates from this value to the
     * measured height.
     */
    internal var startHeight = 0
    /**
     * Bound to the main looper so trimMessages runs on the UI thread, where the adapter may be
     * notified.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    private val trimRunnable = Runnable { this.trimMessages() }
    /**
     * showAllIfNeeded reveals the header only while this is true.
     */
    internal var canShowAllMessage = false
    /**
     * Runs 0 to 1 over 250 ms; onMeasure reads its animatedFraction and every frame calls
     * onAnimationUpdate.
     */
    internal val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 250L; addUpdateListener(this@BulletRecyclerView)
        addListener(BulletRecyclerAnimationListener(this@BulletRecyclerView))
    }

    /**
     * Every removal override first records an Exception whose message holds the arguments (an
     * index, a range, "collections" or "object"), then delegates; the read overrides only
     * delegate.
     */
    inner class BulletList : ArrayList<Variant>() {
        override fun removeAt(index: Int): Variant {
            reportError("$index")
            return super.removeAt(index)
        }

        override fun removeAll(elements: Collection<Variant>): Boolean {
            reportError("collections")
            return super.removeAll(elements)
        }

        /**
         * Widened to public so trimMessages can call removeRange, which ArrayList keeps protected.
         */
        public override fun removeRange(fromIndex: Int, toIndex: Int) {
            reportError("[$fromIndex, $toIndex)")
            super.removeRange(fromIndex, toIndex)
        }

        override fun remove(element: Variant): Boolean {
            reportError("object")
            return super.remove(element)
        }

        override fun contains(element: Variant): Boolean {
            return super.contains(element)
        }

        override val size: Int
            get() = super.size

        override fun indexOf(element: Variant): Int {
            return super.indexOf(element)
        }

        override fun lastIndexOf(element: Variant): Int {
            return super.lastIndexOf(element)
        }
    }

    /**
     * Shared with BulletAdapter in init, so every mutation here must be followed by the matching
     * adapter notification.
     */
    internal val messages = BulletList()

    /**
     * Subclasses call super first: a tap shows the mask before the row-specific callback, and a
     * bind resets the layout params.
     */
    inner abstract class BaseHolder(itemView: View) : BaseViewHolder<Variant>(itemView) {
        @CallSuper
        override fun onClick2(position: Int, variant: Variant) {
            listener ?: return
            listener!!.setMaskVisible(true)
        }

        @CallSuper
        override fun onBind(position: Int, variant: Variant) {
            // A fresh WRAP_CONTENT params object with a 4 dp top margin is set on each bind.
            itemView.layoutParams = createItemLayoutParams()
        }
    }

    // 气泡消息
    inner class ItemHolder(itemView: View) : BaseHolder(itemView) {
        override fun onClick2(position: Int, variant: Variant) {
            super.onClick2(position, variant)
            listener ?: return
            listener!!.onTextClick(itemView, variant.asMap())
        }

        override fun onBind(position: Int, variant: Variant) {
            super.onBind(position, variant)
            bindTextMessage(itemView, variant.asMap())
        }
    }

    // 查看全部
    inner class ShowAllHolder(itemView: View) : BaseHolder(itemView) {
        /**
         * Skips super, so tapping the header neither shows the mask nor needs a listener beyond
         * the optional callback.
         */
        @SuppressLint("MissingSuperCall")
        override fun onClick2(position: Int, variant: Variant) {
            // Index 1 is the oldest message still kept after the header; its local_msg_id, if
            // present, goes to onAnimationDelayChanged.
            if (messages.size > 1) {
                val v = messages[1].asMap()
                if (v.has("local_msg_id")) {
                    val msgId: Long = v.getInteger("local_msg_id")
                    LoggerHolder.log(6, LogTag.DEFAULT.name, "msg_id : $msgId", null, "unknown_file", "unknown_method", 0)
                    listener?.onAnimationDelayChanged(msgId)
                }
            }
        }

        @SuppressLint("MissingSuperCall")
        override fun onBind(position: Int, variant: Variant) {
            // Visibility follows the header's "visible" flag, which setShowAllVisible updates.
            val tvShowAll = itemView.findViewById<View>(R.id.txShowAllMessage)!!
            tvShowAll.setVisible(variant.asMap().getBoolean("visible"))
        }

    }

    // 欢迎文案
    inner class WelcomeHolder(itemView: View) : BaseHolder(itemView) {
        override fun onClick2(position: Int, variant: Variant) {
            super.onClick2(position, variant)
            listener ?: return
            listener!!.onTextClick(itemView, variant.asMap())
        }

        override fun onBind(position: Int, variant: Variant) {
            super.onBind(position, variant)
            val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)!!
            val tvContent = itemView.findViewById<TextView>(R.id.tvContent)!!
            tvTitle.text = variant.asMap().getString("InMeetingBulletBulletTipFields_kStringWelcomTitle")
            tvContent.text = variant.asMap().getString("InMeetingBulletBulletTipFields_kStringWelcomContent")
            // The bell flag is optional; only when present and true is a space prefixed to the
            // title and replaced by the bell drawable.
            if (variant.asMap().has("InMeetingBulletBulletTipFields_kBooleanTipsBell")) {
                val showBell = variant.asMap().getBoolean("InMeetingBulletBulletTipFields_kBooleanTipsBell")
                LoggerHolder.log(6, LogTag.DEFAULT.name, "showBell:$showBell", null, "unknown_file", "unknown_method", 0)
                if (showBell) {
                    val title = SpannableString(" " + tvTitle.text);
                    val bell = ContextCompat.getDrawable(context, R.drawable.wm_icon_webinar_trail_tips_bell);
                    // The drawable is given its minimum width and height as bounds so the span has
                    // a size to draw at.
                    bell?.setBounds(0, 0, bell.minimumWidth, bell.minimumHeight)
                    // The span covers only index 0 to 1, the inserted leading space.
                    title.setSpan(
                        if (bell == null) null else BulletImageSpan(bell), 0, 1, 1
                    )
                    tvTitle.text = title
                }
            }
            // The content line is hidden when its string is empty.
            if (tvContent.text.isEmpty()) tvContent.gone()
        }
    }

    // 红包提示
    inner class RedPacketHintHolder(itemView: View) : BaseHolder(itemView) {
        /**
         * Binds exactly like RedPacketHolder; only the click callback differs (onRecipientClick
         * versus onRedPacketClick).
         */
        override fun onClick2(position: Int, variant: Variant) {
            super.onClick2(position, variant)
            listener ?: return
            listener!!.onRecipientClick(itemView, variant.asMap())
        }

        override fun onBind(position: Int, variant: Variant) {
            super.onBind(position, variant)
            val tvRedPacketLess = itemView.findViewById<TextView>(R.id.tvRedPacketHintTwo)
            val tvRedPacketSender = itemView.findViewById<TextView>(R.id.tvRedPacketSender)
            bindRedPacketText(context, variant.asMap(), tvRedPacketSender, tvRedPacketLess)
        }
    }

    // 抢红包
    inner class RedPacketHolder(itemView: View) : BaseHolder(itemView) {
        override fun onClick2(position: Int, variant: Variant) {
            super.onClick2(position, variant)
            listener ?: return
            listener!!.onRedPacketClick(itemView, variant.asMap())
        }

        override fun onBind(position: Int, variant: Variant) {
            super.onBind(position, variant)
            val tvRedPacketLess = itemView.findViewById<TextView>(R.id.tvRedPacketHintTwo)
            val tvRedPacketSender = itemView.findViewById<TextView>(R.id.tvRedPacketSender)
            bindRedPacketText(context, variant.asMap(), tvRedPacketSender, tvRedPacketLess)
        }
    }

    // 表情文字
    inner class EmojiHolder(itemView: View) : BaseHolder(itemView) {
        override fun onClick2(position: Int, variant: Variant) {
            super.onClick2(position, variant)
            listener ?: return
            listener!!.onTextClick(itemView, variant.asMap())
        }

        override fun onBind(position: Int, variant: Variant) {
            super.onBind(position, variant)
            val tvEmojiDan = itemView.findViewById<TextView>(R.id.tvEmojiDan)
            val ivEmojiDanmu = itemView.findViewById<ImageView>(R.id.ivEmojiDanmu)
            val ivEmojiDanmuTwo = itemView.findViewById<ImageView>(R.id.ivEmojiDanmuTwo)
            // Receives this list view along with the text view and both image views.
            generateEmojiText(
                this@BulletRecyclerView, variant.asMap(), tvEmojiDan, ivEmojiDanmu, ivEmojiDanmuTwo
            )
        }
    }

    // 通知
    inner class NoticeHolder(itemView: View) : BaseHolder(itemView) {
        override fun onClick2(position: Int, variant: Variant) {
            super.onClick2(position, variant)
            listener ?: return
            listener!!.onNoticeDetailClick(itemView, variant.asMap())
        }

        override fun onBind(position: Int, variant: Variant) {
            super.onBind(position, variant)
            val noticeTvContent = itemView.findViewById<TextView>(R.id.noticeTvContent)!!
            val noticeTvName = itemView.findViewById<TextView>(R.id.noticeTvName)!!
            val noticeTvDetail = itemView.findViewById<TextView>(R.id.noticeTvDetail)!!
            val sender = variant.asMap().getString("msg_sender")
            // The sender name is followed by a localized suffix string.
            noticeTvContent.text = "$sender${context.getString(R.string.wm_bullet_sender_msg)}"
            noticeTvName.text = context.getString(R.string.wm_bullet_notice_str)
            noticeTvDetail.text = context.getString(R.string.wm_bullet_notice_detail_str)
        }
    }

    /**
     * For each entry of msg_list, the rows are scanned from the end down to index 1, so the header
     * is never matched. The first row with an equal msg_id is removed and notified, and the scan
     * stops, so at most one row per id goes. Example: rows [header, a, b, c] with msg_list [b]
     * removes index 2 and leaves [header, a, c].
     */
    private fun removeMessages(map: Variant.Map) {
        map["msg_list"].asList().forEach {
            val item = it.asMap()
            for (idx in messages.size - 1 downTo 1) {
                val current = messages[idx].asMap()
                if (current.has("msg_id") && current.getString("msg_id") == item.getString("msg_id")) {
                    messages.removeAt(idx)
                    adapter?.notifyItemRemoved(idx)
                    break
                }
            }
        }
        // Once only the header is left it is hidden. The bottom callback fires when the list is
        // empty, or when the view is at max height and cannot scroll further down.
        if (messages.size == 1) setShowAllVisible(false)
        if ((isAtMaxHeight && !canScrollVertically(1)) || messages.size == 1) {
            listener?.onScrolledToBottom(true)
        }
    }

    /**
     * Worked example: with 60 rows, toIndex is 60-51=9 and removeRange(1, 10) drops rows 1..9.
     * That is nine rows, matching notifyItemRangeRemoved(1, 9), and leaves the header plus 50
     * messages. The log shows the inclusive range [1, 9].
     */
    private fun trimMessages() {
        if (messages.size <= MAX_MESSAGE_COUNT) return
        val toIndex = messages.size - MAX_MESSAGE_COUNT
        LoggerHolder.log(6, LogTag.DEFAULT.name, "remove [1, $toIndex]", null, "unknown_file", "unknown_method", 0)
        messages.removeRange(1, messages.size - (MAX_MESSAGE_COUNT - 1))
        bulletAdapter.notifyItemRangeRemoved(1, toIndex)
    }

    /**
     * Only BulletList removals call this; the header add in init is not a removal, so the lateinit
     * layout manager is not touched before it is assigned.
     */
    private fun reportError(s: String) {
        bulletLayoutManager.setLastException(Exception(s))
    }

    /**
     * Exact equality with the configured bullet height, so it is false while an animated height is
     * still short of it.
     */
    internal val isAtMaxHeight: Boolean
        get() = height == BulletListInterface.getBulletHeight()

    /**
     * Moves the top fading edge down to the first message row, below the header. If the header is
     * the first child, the second child's top is used; if row 1 is first, its own top is used;
     * otherwise the offset is 0. The result is never negative. It takes effect because
     * isPaddingOffsetRequired returns true.
     */
    override fun getTopPaddingOffset(): Int {
        if (childCount > 0) {
            val child = getChildAt(0)
            when (getChildLayoutPosition(child)) {
                0 -> {
                    if (childCount > 1) return max(0, getChildAt(1).top - scrollY)
                }

                1 -> {
                    return max(0, child.top - scrollY)
                }
            }
        }
        return 0
    }

    /**
     * The top fades fully only at max height; the bottom never fades.
     */
    override fun getTopFadingEdgeStrength(): Float {
        if (isAtMaxHeight) return 1f
        return 0f
    }

    override fun getBottomFadingEdgeStrength(): Float {
        return 0f
    }

    override fun isPaddingOffsetRequired(): Boolean {
        return true
    }

    private fun createItemLayoutParams(): LayoutParams {
        return LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(0, DensityUtil.dp2px(4.0f), 0, 0)
        }
    }

    /**
     * Assumes the header at index 0 exists. The header map is changed in place, and row 0 is
     * notified only when the flag actually changes.
     */
    private fun setShowAllVisible(isVisible: Boolean) {
        val item = messages[0].asMap()
        val oldStatus = item.getBoolean("visible")
        if (oldStatus != isVisible) {
            item.set("visible", isVisible)
            bulletAdapter.notifyItemChanged(0)
        }
    }

    internal fun scrollIfNeeded() {
        if (!needsScroll) return
        scrollToBottom()
    }

    fun scrollToBottom() {
        // The speed is 25.0 while a smooth scroll is already running, else 500.0; the target is
        // the last adapter position, which is 0 when only the header exists.
        val speed = if (bulletLayoutManager.isSmoothScrolling) 25.0f else 500.0f
        val target = bulletAdapter.itemCount - 1
        LoggerHolder.log(6, LogTag.DEFAULT.name, "scroll to $target with speed: $speed", null, "unknown_file", "unknown_method", 0)
        bulletLayoutManager.smoothScrollTo(this, target, speed)
        needsScroll = true
    }

    /**
     * The count is checked before posting to avoid idle posts. trimMessages checks it again
     * because the list can change before the runnable runs, so duplicate posts just return.
     */
    internal fun postTrim() {
        if (messages.size <= MAX_MESSAGE_COUNT) return
        mHandler.post(trimRunnable)
    }

    /**
     * Both conditions are required, and this path only ever turns the header on.
     */
    private fun showAllIfNeeded() {
        if (messages.size > MAX_MESSAGE_COUNT && canShowAllMessage) setShowAllVisible(
            true
        )
    }

    /**
     * A new list holding every row, including the header map.
     */
    override fun getMsgList(): Variant.List {
        val list = Variant.newList()
        list.addAll(messages)
        return list
    }

    override fun onImmersiveModeChanged(enterImmersive: Boolean) {
    }

    override fun bindMessage(map: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, map.toStringWithout("msg_content"), null, "unknown_file", "unknown_method", 0)
        // The tag is written into the caller's map before its variant is copied into the list. No
        // trim or scroll happens on this path.
        map["layout_type"] = LAYOUT_TYPE_ITEM
        messages.add(map.variant.copy())
        bulletAdapter.notifyItemInserted(messages.size - 1)
    }

    override fun onMsgItemChanged(newValue: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, newValue.toStringWithout("msg_content"), null, "unknown_file", "unknown_method", 0)
        // Type 0 appends a row and type 5 removes rows; any other value is ignored.
        when (newValue.getInt("update_type")) {
            0 -> {
                messages.add(newValue.variant.copy())
                bulletAdapter.notifyItemInserted(this.messages.size - 1)
                LoggerHolder.log(
                    6, LogTag.DEFAULT.name,
                    "isReachMaxHeight : $isAtMaxHeight , canScrollVertically : ${canScrollVertically(1)}",
                    null, "unknown_file", "unknown_method", 0
                )
                // Auto-scrolls only when the view is at max height, is not already at the bottom,
                // and the message carries a true from_self or is_self flag; either key may be
                // absent. Example: at max height, able to scroll down, and is_self true leads to
                // scrollToLast and its trim.
                if (isAtMaxHeight && canScrollVertically(1) && ((newValue.has("from_self") && newValue.getBoolean(
                        "from_self"
                    )) || (newValue.has("is_self") && newValue.getBoolean("is_self")))
                ) scrollToLast()
                showAllIfNeeded()
            }

            5 -> {
                removeMessages(newValue)
            }
        }
    }

    fun setUserScrolling(scrolling: Boolean) {
        userScrolling = scrolling
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // On every animation frame where the height is below max, the listener hears
        // onScrollSettled.
        if (!isAtMaxHeight) listener?.onScrollSettled()
    }

    /**
     * Uses the standard smoothScrollToPosition, guarded against a negative target from an empty
     * adapter. It then posts the trim, so trimming only follows a scroll to the last row.
     */
    fun scrollToLast() {
        val target = bulletAdapter.itemCount - 1
        if (target >= 0) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "scroll to position: $target", null, "unknown_file", "unknown_method", 0)
            smoothScrollToPosition(target)
        }
        needsScroll = true
        postTrim()
    }

    /**
     * Example: with startHeight 100, a measured 300 and fraction 0.5, the measured height becomes
     * 100 + 200 × 0.5 = 200.
     */
    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)
        if (animator.isRunning) {
            setMeasuredDimension(
                measuredWidth,
                (startHeight + (measuredHeight - startHeight) * animator.animatedFraction).toInt()
            )
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Restores the same start padding as init, from getMarginStart().
        setPadding(getMarginStart(), 0, 0, 0)
        if (needsScroll) {
            // Posted so the scroll runs after the new configuration has been laid out.
            post { scrollToLast() }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops a pending trim so it cannot mutate the list after detach.
        mHandler.removeCallbacks(trimRunnable)
    }

    private lateinit var bulletAdapter: ItemListAdapter<Variant>

    internal lateinit var bulletLayoutManager: BulletLayoutManager

    /**
     * The header is added first so it is row 0 before the adapter ever reads the list. Setting
     * itemAnimator to null turns off default item animations. The observer is registered before
     * the adapter is attached.
     */
    init {
        messages.add(
            Variant.ofMap(
                "layout_type" to LAYOUT_TYPE_SHOW_ALL, "visible" to false
            ).variant
        )
        itemAnimator = null
        bulletLayoutManager = BulletLayoutManager(context).apply {
            setMeasurementCacheEnabled(false)
        }
        layoutManager = bulletLayoutManager
        bulletAdapter = BulletAdapter(
            this, messages
        )
        val observer = BulletDataObserver(this)
        addOnScrollListener(BulletScrollListener(this))
        bulletAdapter.registerAdapterDataObserver(observer)
        adapter = bulletAdapter
        setPadding(getMarginStart(), 0, 0, 0)
    }

    /**
     * Initialized after init in declaration order, which is fine because touch events only arrive
     * later.
     */
    private val gestureListener = ViewAttachedGestureListener(this, BulletTapListener(this))
    private val gestureDetector = GestureDetector(context, gestureListener)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        // The detector's result is ignored, so RecyclerView scrolling still receives every event.
        gestureDetector.onTouchEvent(ev)
        return super.onTouchEvent(ev)
    }
}

/*
 * Shows chat messages as a vertical stack of bullet views inside an AutoScrollView, building a
 * different layout for each message type and fading most of them out over three seconds. Updates
 * arrive through onMsgItemChanged, which adds, replaces or removes children matched by the message
 * map stored under R.id.tag_bullet_msg, while bindMessage adds a webinar welcome tip. Each child
 * keeps its message copy in that keyed tag and its fade state (first a Job, then a ValueAnimator)
 * in the plain tag, and setPaused reads the plain tag to stop or restart fades. Fades are launched
 * in a main-thread scope that is cancelled when the view is detached.
 */
package com.tencent.wemeet.module.chat.view.bullet

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.res.Configuration
import android.text.SpannableString
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.TextView

import com.tencent.wemeet.ktextensions.children
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.chat.R
import com.tencent.wemeet.module.chat.view.AutoScrollView
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.gone

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Bullet screen shown in a meeting; each bullet fades out after it is added unless paused.
 */
@WemeetModule(name = "chat")
class InMeetingBulletView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AutoScrollView(context, attrs, defStyleAttr), BulletListInterface {

    /**
     * When true, startAlphaAnimation marks new bullets instead of fading them. It is set only
     * through setPaused.
     */
    private var paused: Boolean = false

    /**
     * Receives clicks, new-message flags and settle notices. Every call goes through a safe call,
     * so while this is null those events have no effect.
     */
    var listener: BulletListInterface.BulletActionListener? = null

    private var mDisplayMetrics: DisplayMetrics? = null
    /**
     * Starts at 1 and takes the orientation from each non-null configuration passed to
     * onConfigurationChanged.
     */
    private var mOrientation = 1
    /**
     * While true, dispatchTouchEvent returns false for ACTION_DOWN after showing the mask, so
     * children never see the down event and the rest of that gesture is not delivered here.
     */
    private var inImmersiveMode = false

    /**
     * Coroutines here run on the main dispatcher. Once onDetachedFromWindow cancels the scope,
     * launch in startAlphaAnimation returns a job whose block never runs, so that animator is
     * never started.
     */
    private val scope = MainScope()

    init {
        setWillNotDraw(false)
        // Assigned to a hook declared on AutoScrollView; running it only forwards onScrollSettled
        // to the listener.
        requestMoreHeight = Runnable {
            listener?.onScrollSettled()
        }
    }

    /**
     * Every call flags a new message first and then routes on msg_type: 0 and 2 become text, or a
     * notice when layout_type is 6; 3 becomes a red packet, 4 a recipient, and any other value an
     * emoji bullet. For example, msg_type 2 with layout_type 6 yields a notice view.
     */
    private fun dispatchMessage(msg: Variant.Map) {
        listener?.setHasNewMessage(true)
        when (msg.getInt("msg_type")) {
            2, 0 -> {
                // layout_type 6 marks a notice message
                if (msg.has("layout_type") && 6 == msg.getInt("layout_type")) {
                    addNoticeTextToBulletScreen(msg)
                } else {
                    addTextToBulletScreen(msg)
                }
            }
            3 -> addRedPacketToBulletScreen(msg)
            4 -> addRecipientToBulletScreen(msg)
            else -> addEmojiToBulletScreen(msg)
        }
    }


    /**
     * An index of -1 appends at the bottom. Replacement in onMsgItemChanged passes the old child's
     * position instead.
     */
    private fun addTextToBulletScreen(msgMap: Variant.Map, index: Int = -1) {
        addBulletView(msgMap, ::createTextBulletView, index = index)
    }

    private fun addNoticeTextToBulletScreen(msgMap: Variant.Map) {
        addBulletView(msgMap, ::createNoticeMsgView)
    }

    private fun addRecipientToBulletScreen(msgMap: Variant.Map) {
        addBulletView(msgMap, ::createRedPacketRecipientView)
    }

    private fun addWebinarWelcome(msgMap: Variant.Map) {
        addBulletView(msgMap, ::createWebinarWelcomeView)
    }

    private fun addRedPacketToBulletScreen(msgMap: Variant.Map) {
        addBulletView(msgMap, ::createRedPacketView)
    }

    private fun addEmojiToBulletScreen(msgMap: Variant.Map) {
        addBulletView(msgMap, ::createDanmaView)
    }

    /**
     * The factory and the keyed tag receive the same copied map, so getMsgList and the msg_id
     * lookups in onMsgItemChanged see exactly the data the view was built from.
     */
    private fun addBulletView(msgMap: Variant.Map, func: (msgMap: Variant.Map) -> View, index: Int = -1) {
        val item = msgMap.copy()
        val bullet = func.invoke(item)
        bullet.setTag(R.id.tag_bullet_msg, item)
        addView(bullet, index, createMarginLayoutParams())
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    internal fun createWebinarWelcomeView(msgMap: Variant.Map): View {
        val bullet = View.inflate(context, R.layout.wm_item_webinar_welcome_tips, null)
        val tvTitle = bullet.findViewById<TextView>(R.id.tvTitle)!!
        val tvContent = bullet.findViewById<TextView>(R.id.tvContent)!!
        bullet.setOnClickListener {
            listener?.onTextClick(it, msgMap)
        }
        tvTitle.text = msgMap.getString("InMeetingBulletBulletTipFields_kStringWelcomTitle")
        tvContent.text = msgMap.getString("InMeetingBulletBulletTipFields_kStringWelcomContent")
        if (msgMap.has("InMeetingBulletBulletTipFields_kBooleanTipsBell")) {
            val showBell = msgMap.getBoolean("InMeetingBulletBulletTipFields_kBooleanTipsBell")
            LoggerHolder.log(6, LogTag.DEFAULT.name, "showBell:${showBell}", null, "unknown_file", "unknown_method", 0)
            if (showBell) {
                // The leading space is the single character that the bell image span covers (range
                // 0 to 1).
                val ssb = SpannableString(" ${tvTitle.text}")
                val d = context.getDrawable(R.drawable.wm_icon_webinar_trail_tips_bell)
                d?.setBounds(0, 0, d.minimumWidth, d.minimumHeight)
                ssb.setSpan(d?.let { BulletImageSpan(it) }, 0, 1, 1)
                tvTitle.text = ssb
            }
        }
        // Checked after the text is assigned, so an empty content string hides the second line.
        if (tvContent.text.isEmpty()) {
            tvContent.gone()
        }
        return bullet
    }

    /**
     * Uses the same binding as createRedPacketView and differs only in its layout and in reporting
     * clicks through onRecipientClick.
     */
    internal fun createRedPacketRecipientView(msgMap: Variant.Map): View {
        val bullet = View.inflate(context, R.layout.wm_item_redpacket_recipient_bullet_screen, null)
        val tvRedSender = bullet.findViewById<TextView>(R.id.tvRedPacketSender)
        val tvRedHint = bullet.findViewById<TextView>(R.id.tvRedPacketHintTwo)
        bindRedPacketText(context, msgMap, tvRedSender, tvRedHint)
        bullet.setOnClickListener {
            listener?.onRecipientClick(it, msgMap)
        }
        // The factory runs before addView, but the launched body runs on a later main-loop turn,
        // so the animator starts after the view is in the list.
        startAlphaAnimation(bullet)
        return bullet
    }

    internal fun createTextBulletView(msgMap: Variant.Map): View {
        val bullet = View.inflate(context, R.layout.wm_item_text_bullet_screen, null)
        bindTextMessage(bullet, msgMap)
        bullet.setOnClickListener {
            listener?.onTextClick(it, msgMap)
        }
        startAlphaAnimation(bullet)
        return bullet
    }

    /**
     * Shows the sender name followed by fixed strings. Only the detail text is clickable, through
     * a throttled NoticeClickListener that holds this view, and it makes no listener call from
     * here.
     */
    private fun createNoticeMsgView(msgMap: Variant.Map): View {
        val noticeView = View.inflate(context, R.layout.wm_item_notice_bullet_screen, null)
        val tvNoticeContent = noticeView.findViewById<TextView>(R.id.noticeTvContent)!!
        val tvNoticeName = noticeView.findViewById<TextView>(R.id.noticeTvName)!!
        val tvNoticeDetail = noticeView.findViewById<TextView>(R.id.noticeTvDetail)!!
        val name = msgMap.getString("msg_sender")
        tvNoticeContent.text = "$name${context.getString(R.string.wm_bullet_sender_msg)}"
        tvNoticeName.text = context.getString(R.string.wm_bullet_notice_str)

        tvNoticeDetail.setOnThrottleClickListener(func = NoticeClickListener(this))
        tvNoticeDetail.text = context.getString(R.string.wm_bullet_notice_detail_str)
        startAlphaAnimation(noticeView)
        return noticeView
    }

    internal fun createRedPacketView(msgMap: Variant.Map): View {
        val bullet = View.inflate(context, R.layout.wm_item_redpacket_bullet_screen, null)
        val tvRedSender = bullet.findViewById<TextView>(R.id.tvRedPacketSender)
        val tvRedHint = bullet.findViewById<TextView>(R.id.tvRedPacketHintTwo)
        bindRedPacketText(context, msgMap, tvRedSender, tvRedHint)
        bullet.setOnClickListener {
            listener?.onRedPacketClick(it, msgMap)
        }
        startAlphaAnimation(bullet)
        return bullet
    }

    @SuppressLint("InflateParams")
    private fun createDanmaView(msgMap: Variant.Map): View {
        val bullet = LayoutInflater.from(context).inflate(R.layout.wm_item_emoji_danmu_comment, null)
        val tvEmojiDanmu = bullet.findViewById<TextView>(R.id.tvEmojiDan)
        val ivSender = bullet.findViewById<ImageView>(R.id.ivEmojiDanmu)
        val ivSender2 = bullet.findViewById<ImageView>(R.id.ivEmojiDanmuTwo)
        generateEmojiText(this, msgMap, tvEmojiDanmu, ivSender, ivSender2)
        startAlphaAnimation(bullet)
        bullet.setOnClickListener {
            listener?.onTextClick(it, msgMap)
        }
        return bullet
    }


    /**
     * Keeps the caller's height so onConfigurationChanged can rebuild params without changing it.
     * mMarginStart holds 4 dp and is used as the top margin, for example 8 px at density 2.0. The
     * start margin comes from getMarginStart.
     */
    private fun createMarginLayoutParams(height: Int = WRAP_CONTENT): AutoScrollLayoutParams {
        val lp = AutoScrollLayoutParams(WRAP_CONTENT, height)
        val mMarginStart = dpToPx(4).toInt()
        lp.setMargins(getMarginStart(), mMarginStart, 0, 0)
        return lp
    }

    private fun startAlphaAnimation(view: View) {
        // While paused, new bullets get no fade and keep their current alpha. A cancelled Job in
        // the plain tag marks them, and setPaused(false) starts the fade later for them.
        if (paused) {
            view.setTag(Job().apply { cancel() })
            return
        }
        // Alpha goes from 1 to 0 over 3000 ms, and each update writes the animated value straight
        // to the view.
        val animation = ValueAnimator.ofFloat(1f, 0f)
        animation.duration = 3000
        animation.addUpdateListener { view.alpha = it.animatedValue as Float }
        // When the body runs, it starts the animator and replaces the Job in the plain tag with
        // it.
        val job = scope.launch {
            animation.start()
            view.setTag(animation)
        }
        // Both helper listeners share this job and animator, so attach-state and end-of-fade
        // handling act on the same fade.
        val stateListener = BulletAttachStateListener(job, animation)
        animation.addListener(BulletRemoveAnimationListener(view, stateListener, this))
        // The plain tag holds the Job until the fade starts and the animator after that, which
        // setPaused looks for to stop or resume the fade. Views that never had a fade have no
        // plain tag, so setPaused skips them.
        view.setTag(job)
        view.addOnAttachStateChangeListener(stateListener)
    }

    fun dpToPx(dp: Int): Float {
        // Display metrics are looked up once and cached. If the lookup throws, the freshly
        // created DisplayMetrics is used instead.
        if (mDisplayMetrics == null) {
            mDisplayMetrics = DisplayMetrics()
            try {
                mDisplayMetrics = context.resources.displayMetrics
            } catch (e: Exception) {
                LoggerHolder.log(3, LogTag.DEFAULT.name, e.message, null, "unknown_file", "unknown_method", 0)
            }
        }
        // For example, 4 dp at density 2.75 gives 11.0 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), mDisplayMetrics)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        am.getMemoryInfo(ActivityManager.MemoryInfo())
    }


    /**
     * Rebuilds every child's params with its current height, so margins are re-derived with
     * whatever getMarginStart returns after the change.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        newConfig?.let {
            mOrientation = it.orientation
        }
        children.forEach { view ->
            val height = view.layoutParams.height
            view.layoutParams = createMarginLayoutParams(height)
        }
    }

    override fun getBottomFadingEdgeStrength(): Float = 0f

    /**
     * The top edge fades only when the view's height equals BulletListInterface.getBulletHeight().
     * Otherwise neither edge fades.
     */
    override fun getTopFadingEdgeStrength(): Float =
        if (height == BulletListInterface.getBulletHeight()) 1.0f else 0f

    /**
     * update_type 0 adds, 5 removes a batch and 1 replaces; other values are only logged. Each
     * child is expected to carry the keyed map that addBulletView sets, because the cast here
     * requires it.
     */
    override fun onMsgItemChanged(newValue: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, newValue.toStringWithout("msg_content"), null, "unknown_file", "unknown_method", 0)
        when (newValue.getInt("update_type")) {
            0 -> {
                dispatchMessage(newValue)
            }
            // For example, a msg_list holding ids a and b removes the newest view for a and the
            // newest view for b.
            5 -> {
                newValue["msg_list"].asList().forEach {
                    val map = it.asMap()
                    // Scanning from the last child finds the newest match first, and the break
                    // removes at most one view for each id.
                    for (index in (childCount - 1) downTo 0) {
                        val child = getChildAt(index)
                        val item = child.getTag(R.id.tag_bullet_msg) as Variant.Map
                        if (item.has("msg_id") && item.getString("msg_id") == map.getString("msg_id")) {
                            removeViewAt(index)
                            break
                        }
                    }
                }

            }
            // Removing and then inserting at the same index keeps the position. The replacement is
            // always rebuilt as a text bullet with a fresh fade, whatever type it had before.
            1 -> {
                for (index in (childCount - 1) downTo 0) {
                    val child = getChildAt(index)
                    val item = child.getTag(R.id.tag_bullet_msg) as Variant.Map
                    if (item.has("msg_id") && item.getString("msg_id") == newValue.getString("msg_id")) {
                        removeViewAt(index)
                        addTextToBulletScreen(newValue, index)
                        break
                    }
                }
            }
        }
    }

    override fun onImmersiveModeChanged(enterImmersive: Boolean) {
        inImmersiveMode = enterImmersive
    }

    /**
     * Adds a welcome tip directly, without dispatchMessage, so the listener's new-message flag is
     * not set.
     */
    override fun bindMessage(msgMap: Variant.Map) {
        addWebinarWelcome(msgMap)
    }


    /**
     * Cancelling a Job whose body has not run means its animator never starts. On resume that
     * child shows a cancelled Job and receives a fresh fade.
     */
    override fun setPaused(paused: Boolean) {
        this.paused = paused
        requestLayout()
        invalidate()
        if (paused) {
            // A cancelled or paused fade leaves each child at whatever alpha it had reached when
            // the pause came.
            repeat(childCount) {
                val child = getChildAt(it)
                if (child != null) {
                    val tag = child.getTag()
                    when (tag) {
                        is Job -> tag.cancel()
                        is ValueAnimator -> tag.pause()
                    }
                }
            }
        } else {
            repeat(childCount) {
                val child = getChildAt(it)
                if (child != null) {
                    // A paused fade continues from where it stopped. A child whose fade was
                    // cancelled or never began gets a fresh fade from alpha 1 over 3000 ms.
                    val tag = child.getTag()
                    when {
                        tag is Job && tag.isCancelled -> startAlphaAnimation(child)
                        tag is ValueAnimator && tag.isPaused -> tag.resume()
                    }
                }
            }
        }
    }

    /**
     * Cancelling the scope stops any fade coroutine that has not yet run its body.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scope.cancel()
    }

    /**
     * Maps come back in child index order, from the top of the stack down, as the copies stored by
     * addBulletView.
     */
    override fun getMsgList(): Variant.List {
        val arr = Variant.newList()
        repeat(childCount) {
            val child = getChildAt(it)
            if (child != null) {
                val item = child.getTag(R.id.tag_bullet_msg) as Variant.Map
                arr.add(item)
            }
        }
        return arr
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Every down event shows the mask, including in immersive mode.
        if (ev?.actionMasked == MotionEvent.ACTION_DOWN) {
            listener?.setMaskVisible(true)
            return if (inImmersiveMode) {
                false
            } else {
                super.dispatchTouchEvent(ev)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    companion object
}

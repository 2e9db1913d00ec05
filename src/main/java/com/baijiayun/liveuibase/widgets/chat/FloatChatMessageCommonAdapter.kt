/*
 * Shows a capped list of incoming live-room chat messages as text or image rows, with subclasses
 * supplying the cap, display time, row background and view holders. subscribe() links the room's
 * message and revoke streams and, unless display time is Int.MAX_VALUE, a one-second expiry timer.
 * All three handlers run on the main thread and edit the shared messageModels queue, calling
 * notifyDataSetChanged after each change. Binding builds a Spannable from an optional coloured
 * name prefix plus either reward text or text with emoji images, or loads the picture with Glide.
 * subscribe() calls unSubscribe() first, so calling it again restarts everything from an empty
 * list.
 */
package com.baijiayun.liveuibase.widgets.chat

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.glide.Glide
import com.baijiayun.glide.load.engine.DiskCacheStrategy
import com.baijiayun.glide.load.resource.bitmap.RoundedCorners
import com.baijiayun.glide.request.RequestOptions
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.utils.AliCloudImageUtil
import com.baijiayun.livebase.utils.LimitedQueue
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.livebase.utils.URLImageParser
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.livecore.models.imodels.IMessageModel
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.widgets.courseware.models.UploadingImageModel

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

/**
 * 悬浮聊天消息列表Adapter基类
 */
abstract class FloatChatMessageCommonAdapter(val context: Context, val liveRoom: LiveRoom) : RecyclerView.Adapter<FloatChatMessageCommonAdapter.BaseViewHolder>() {

    private var extraDisposable: Disposable? = null
    /**
     * The timer, message and revoke subscriptions are created in subscribe() and disposed in
     * unSubscribe().
     */
    private var timerDisposable: Disposable? = null
    private var messageDisposable: Disposable? = null
    private var revokeDisposable: Disposable? = null
    /**
     * Lazy because maxChatCount() is abstract: evaluating it in the base constructor would run the
     * subclass override before the subclass's own properties are initialised.
     */
    private val messageModels: LimitedQueue<IMessageModel> by lazy { LimitedQueue<IMessageModel>(maxChatCount()) }
    /**
     * Values returned by getItemViewType and checked again in onCreateViewHolder to pick the
     * holder factory.
     */
    private val textViewType = 0
    private val imageViewType = 1
    //表情url外挂数据
    private val expressionUrls: HashMap<String, String> = hashMapOf()

    /**
     * Keys are the bracketed form of each expression's name and key, matching the tokens
     * buildExpressionSpans finds; for example a name "smile" is stored as "[smile]".
     */
    init {
        for (model in liveRoom.expressions) {
            expressionUrls["[${model.name}]"] = model.url
            expressionUrls["[${model.key}]"] = model.url
            expressionUrls["[${model.name}]"] = model.url
        }
    }

    /**
     * 配置最大消息数
     *
     * @return
     */
    abstract fun maxChatCount(): Int

    /**
     * 配置消息显示时长
     * @return 消息显示时间，单位：毫秒
     */
    abstract fun setDisplayTime(): Int

    /**
     * 配置item背景
     *
     * @return item背景drawable
     */
    abstract fun setItemBackground(): Drawable?

    abstract fun createTextViewHolder(parent: ViewGroup): TextViewHolder

    abstract fun createImageViewHolder(parent: ViewGroup): ImageViewHolder

    /**
     * 设置点击事件
     *
     * @param itemView item view
     */
    open fun setItemViewClickListener(itemView: View) {

    }

    /**
     * onBindViewHolder结束时回调，子类可做额外绑定
     */
    open fun doOnBind(holder: BaseViewHolder, messageModel: IMessageModel) {

    }

    /**
     * @return 是否在文字消息前显示发送者名字: userName:
     */
    abstract fun shouldNameAppendToTextContent(): Boolean

    /**
     * Cash rewards (no gift name) read "prefix ￥price suffix". With a prefix of length 2 and price
     * "12", the bold span runs from 3 to 6 and covers "￥12". Gift rewards read "prefix giftName
     * suffix" with the gift name in bold. The suffix characters are then covered by an image span
     * holding the gift picture.
     */
    private fun getRewardText(message: IMessageModel, textView: TextView): SpannableStringBuilder {
        val stringBuilder = SpannableStringBuilder()
        val rewardPrefix = context.resources.getString(R.string.bjy_base_floating_chat_reward_gift_prefix)
        val cashPrefix = context.resources.getString(R.string.bjy_base_floating_chat_reward_cash_prefix)
        val cashSuffix = context.resources.getString(R.string.bjy_base_floating_chat_reward_cash_suffix)
        if (TextUtils.isEmpty(message.data.giftName)) {
            stringBuilder.append(cashPrefix)
            stringBuilder.append(" ")
            stringBuilder.append("￥")
            stringBuilder.append(message.data.price)
            stringBuilder.append(" ")
            stringBuilder.append(cashSuffix)
            stringBuilder.setSpan(StyleSpan(Typeface.BOLD), cashPrefix.length + 1, cashPrefix.length + message.data.price.length + 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            return stringBuilder
        }
        stringBuilder.append(rewardPrefix)
        stringBuilder.append(message.data.giftName)
        stringBuilder.setSpan(StyleSpan(Typeface.BOLD), rewardPrefix.length, rewardPrefix.length + message.data.giftName.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        stringBuilder.append(" ")
        stringBuilder.append(cashSuffix)
        // The parser receives the target TextView and its text size and returns the drawable used
        // as the gift icon.
        val drawable = URLImageParser(textView, textView.textSize).getDrawable(message.data.giftImg)
        // The span runs from just after the gift name and its space to the end of the suffix, so
        // the image is drawn in place of the suffix text.
        stringBuilder.setSpan(CenterImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE), rewardPrefix.length + message.data.giftName.length + 1, rewardPrefix.length + message.data.giftName.length + cashSuffix.length + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        stringBuilder.removeSpan(cashSuffix)
        return stringBuilder
    }

    /**
     * 收到消息后,是否显示此消息
     *
     * @param message IMessageModel
     * @return true:显示, false:过滤
     */
    abstract fun filterWhenMsgAdd(message: IMessageModel): Boolean


    /**
     * Finds every bracketed run of ASCII letters, digits or CJK ideographs. Only runs present in
     * expressionUrls get an image span over their exact match range; unknown runs stay as plain
     * text. For "hi[smile]", the span covers 2 until 9.
     */
    fun buildExpressionSpans(content: String, textView: TextView): SpannableStringBuilder {
        val pattern = "\\[[a-zA-Z0-9\u4E00-\u9FA5]+]"
        val p = Pattern.compile(pattern)
        val m = p.matcher(content)
        val stringBuilder = SpannableStringBuilder(content)
        while (m.find()) {
            val spanStr = m.group()
            //解析表情
            if (expressionUrls.containsKey(spanStr)) {
                val drawable = URLImageParser(textView, textView.textSize).getDrawable(expressionUrls[spanStr])
                stringBuilder.setSpan(CenterImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                stringBuilder.removeSpan(spanStr)
            }
        }
        return stringBuilder
    }


    override fun getItemCount() = messageModels.size

    /**
     * Only MessageType.Image gets an image row; every other type, rewards included, is bound as
     * text.
     */
    override fun getItemViewType(position: Int): Int {
        val message = messageModels[position]
        return if (message.messageType == LPConstants.MessageType.Image) imageViewType else textViewType
    }

    /**
     * 订阅
     */
    @SuppressLint("CheckResult")
    fun subscribe() {
        // Disposing and clearing first prevents duplicate subscriptions when subscribe() runs
        // twice.
        unSubscribe()
        messageDisposable = liveRoom.chatVM.observableOfReceiveMessage
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The timestamp is overwritten with the local arrival time, so the expiry
                    // timer measures how long a message has been on screen, not when it was sent.
                    it.timestamp.time = System.currentTimeMillis()
                    if (!filterWhenMsgAdd(it)) {
                        // 如果需要过滤,则不做任何操作
                        return@subscribe
                    }
                    messageModels.add(it)
                    notifyDataSetChanged()
                }

        // A revoke can name message ids, a list of ids and user numbers. Any queued message
        // matching one of the ids or sent by one of the numbers is removed, and the list is
        // refreshed only if something was actually removed.
        revokeDisposable = liveRoom.chatVM.observableOfMsgRevoke
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val toDeleteIndexIds = ArrayList<String>()
                    val toDeleteIndexNumbers = ArrayList<String>()
                    if (it.messageId != null) {
                        toDeleteIndexIds.add(it.messageId)
                    }
                    if (it.ids != null) {
                        toDeleteIndexIds.addAll(it.ids)
                    }
                    if (it.userNumbers != null) {
                        toDeleteIndexNumbers.addAll(it.userNumbers)
                    }
                    val oldSize = messageModels.size
                    messageModels.removeAll { model ->
                        toDeleteIndexIds.contains(model.id) || toDeleteIndexNumbers.contains(model.from.number)
                    }
                    if (oldSize != messageModels.size) {
                        notifyDataSetChanged()
                    }
                }

        // Int.MAX_VALUE means messages never expire, so no timer is started.
        if (setDisplayTime() < Int.MAX_VALUE) {
            // Expiry is checked once per second. A display time of 5000 ms therefore removes a
            // message between 5 and about 6 seconds after arrival.
            timerDisposable = Observable.interval(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter {
                        messageModels.size > 0
                    }
                    .subscribe {
                        var needNotify = false
                        // Removal goes through the iterator so the queue can be edited while it is
                        // being walked.
                        var it = messageModels.iterator()
                        while (it.hasNext()) {
                            val item = it.next()
                            if (System.currentTimeMillis() - item.timestamp.time >= setDisplayTime()) {
                                it.remove()
                                needNotify = true
                            }
                        }
                        if (needNotify) {
                            notifyDataSetChanged()
                        }
                    }
        }

    }

    /**
     * 取消订阅
     */
    fun unSubscribe() {

        RxUtils.dispose(messageDisposable)
        RxUtils.dispose(extraDisposable)
        RxUtils.dispose(timerDisposable)
        RxUtils.dispose(revokeDisposable)

        // The RecyclerView is notified after clearing the queue so it never binds stale
        // positions.
        messageModels.clear()
        notifyDataSetChanged()
        extraDisposable = null
    }

    /**
     * The background is reset on every bind. The avatar is cleared when the sender has none, so a
     * recycled holder doesn't keep the previous sender's picture.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val message = messageModels[position]
        holder.realItemView.background = setItemBackground()
        if (holder.avatarIv != null && message.from.avatar != null) {
            Glide.with(context).load(message.from.avatar).into(holder.avatarIv!!)
        } else if (holder.avatarIv != null) {
            Glide.with(context).clear(holder.avatarIv!!)
            holder.avatarIv!!.setImageDrawable(null)
        }
        holder.userNameTv?.text = "${message.from.name}:"
        setItemViewClickListener(holder.realItemView)
        if (holder is TextViewHolder) {
            val stringBuilder = SpannableStringBuilder()
            // The colour span covers the name and its colon: 0 until name length + 1.
            if (this.shouldNameAppendToTextContent()) {
                stringBuilder.append(message.from.name).append(":")
                stringBuilder.setSpan(ForegroundColorSpan(ThemeDataUtil.getColorFromThemeConfigByAttrId(context,
                        R.attr.base_theme_live_product_color)), 0, message.from.name.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            if (message.messageType == LPConstants.MessageType.Reward) {
                stringBuilder.append(getRewardText(message, holder.contentTv))
            } else {
                stringBuilder.append(buildExpressionSpans(message.content, holder.contentTv))
            }
            holder.contentTv.text = stringBuilder
        } else {
            holder as ImageViewHolder
            // A locally uploading image is read from a file path. inJustDecodeBounds fills in only
            // the width and height, without decoding any pixels. Those sizes go to
            // ChatImageUtil.calculateImageSize with 100dp and 50dp, and the resulting array
            // entries become Glide's override size.
            if (message is UploadingImageModel) {
                val imageSize = IntArray(2)
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(message.url, options)
                imageSize[0] = options.outWidth
                imageSize[1] = options.outHeight
                ChatImageUtil.calculateImageSize(imageSize, 100.getDp(), 50.getDp())
                Glide.with(context).load(message.url)
                        .apply(RequestOptions().override(imageSize[0], imageSize[1]).transform(RoundedCorners(10.getDp())))
                        .into(holder.contentIv)
            } else {
                // GIFs are loaded as animations with resource disk caching and no rounded corners.
                // Other URLs go through AliCloudImageUtil.getScaledUrl with "m_mfit" and 300 by
                // 300, and the bitmap gets 10dp rounded corners.
                if (message.url.endsWith(".gif")) {
                    Glide.with(context).asGif().apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).load(message.url).into(holder.contentIv)
                } else {
                    Glide.with(context).asBitmap()
                            .apply(RequestOptions().transform(RoundedCorners(10.getDp())))
                            .load(AliCloudImageUtil.getScaledUrl(message.url, "m_mfit", 300, 300))
                            .into(holder.contentIv)
                }
            }
        }
        // Runs last so a subclass can override anything set above.
        doOnBind(holder, message)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Any view type other than textViewType gets an image holder.
        return if (viewType == textViewType) {
            createTextViewHolder(parent)
        } else {
            createImageViewHolder(parent)
        }
    }

    /**
     * realItemView starts as the whole item view. Subclasses may point it at an inner view, which
     * then receives the background and click listener. The name and avatar views are optional, and
     * binding skips them when they are null.
     */
    open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var realItemView = itemView
        var userNameTv: TextView? = null
        var avatarIv: ImageView? = null

        fun setAvatarImageView(imageView: ImageView) {
            this.avatarIv = imageView
        }

        fun setUserNameTextView(textView: TextView) {
            this.userNameTv = textView
        }

        fun setItemView(itemView: View) {
            this.realItemView = itemView
        }
    }

    /**
     * contentIv is lateinit, so subclasses must call setContentImageView before the first bind or
     * reading it throws.
     */
    abstract class ImageViewHolder(itemView: View) : BaseViewHolder(itemView) {
        lateinit var contentIv: ImageView

        fun setContentImageView(imageView: ImageView) {
            this.contentIv = imageView
        }
    }

    /**
     * contentTv is lateinit, so subclasses must call setContentTextView before the first bind or
     * reading it throws.
     */
    abstract class TextViewHolder(itemView: View) : BaseViewHolder(itemView) {
        lateinit var contentTv: TextView

        fun setContentTextView(textView: TextView) {
            this.contentTv = textView
        }
    }

}

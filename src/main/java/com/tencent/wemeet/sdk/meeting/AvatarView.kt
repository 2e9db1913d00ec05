/*
 * Shows a circular user avatar plus a smaller corp icon. It is driven by an AvatarViewModel that
 * reports results through the AvatarCallback methods this view implements. Callers pass a user map
 * to setAvatar, setAvatarWhenAttached or clearAvatar, and the view derives a uniqueId from that
 * map. The map then goes to the view model at once, or waits in pendingMap until
 * onViewModelAttached applies it. Each callback compares its uniqueId with the current one, so
 * results for an earlier user are dropped. An image is shown in avatarCircle; when only a name is
 * available, text is shown in defaultAvatar, sized from the view height.
 */
package com.tencent.wemeet.sdk.meeting

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.tencent.wemeet.ktextensions.asActivity
import com.tencent.wemeet.ktextensions.disableGrayScaleEffect
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.module.base.binding.UserAvatarBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.base.widget.CircularImageConfig
import com.tencent.wemeet.sdk.meeting.premeeting.profile.avatar.AvatarViewModel
import com.tencent.wemeet.sdk.util.ImageLoaderHolder
import com.tencent.wemeet.sdk.util.DensityUtil
import com.tencent.wemeet.sdk.util.UniqueImageTarget
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.setVisible
import kotlin.math.max

/**
 * 展示用户头像，包含用户头像图片和企业标识图标
 */
open class AvatarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, style: Int = 0) :
    FrameLayout(context, attrs, style), MVVMView<AvatarViewModel>, Runnable, AvatarViewModel.AvatarCallback {
    override val viewModelType: Int get() = 14
    /**
     * Style used for custom avatar images; subclasses override it to change the border.
     */
    open val avatarConfig: CircularImageConfig = defaultConfig
    /**
     * Style for the corp icon: a border 1dp wide in wm_white, used in onCorpAvatar.
     */
    private val borderedConfig = CircularImageConfig(true, DensityUtil.dpToPx(1f).toFloat(), R.color.wm_white)
    /**
     * Inflated and attached to this FrameLayout during construction, so every child view exists
     * before any setter runs.
     */
    private val binding = UserAvatarBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * 需要加载的用户的信息。
     *
     * 当前 View 不绑定 ViewModel 时，此变量保存需要加载的用户信息，等绑定 ViewModel 后使用。
     */
    private var pendingMap: Variant.Map? = null

    /**
     * 是否通过 setAvatarWhenAttached 设置头像，决定绑定 ViewModel 后 pendingMap 的处理方式。
     */
    private var pendingUpdate = false

    /**
     * 当前加载的用户的唯一标识。
     */
    private var uniqueId = ""

    /**
     * 用户头像的加载目标，首次使用时创建，之后复用。
     */
    private var avatarLoader: UniqueImageTarget? = null

    /**
     * 企业标识的加载目标，首次使用时创建，之后复用。
     */
    private var corpIconLoader: UniqueImageTarget? = null


    /**
     * 设置用户头像。当无法展示用户头像时，展示默认头像。
     *
     * 当前 View 没有关联的 ViewModel 时，用户信息会被保存，等关联 ViewModel 后再加载。
     *
     * @param user 包含用户信息参数的字典
     */
    fun setAvatar(user: Variant.Map) {
        loadAvatar(user.copy())
    }

    /**
     * 设置用户头像。当无法展示用户头像时，展示默认头像。
     *
     * 与 {@link #setAvatar(Variant.Map)} 不同，此方法走延迟更新的逻辑。
     * 当前 View 没有关联的 ViewModel 时，方法的逻辑在此 View 绑定 ViewModel 后才会执行。
     *
     * @param user 包含用户信息参数的字典
     */
    fun setAvatarWhenAttached(user: Variant.Map) {
        pendingUpdate = true
        // Set before loadAvatarDeferred so that onViewModelAttached sends a parked map to
        // applyDeferredAvatar; loadAvatar sets it back to false.
        loadAvatarDeferred(user.copy())
    }

    /**
     * 清除之前设置的用户头像，展示默认头像。
     */
    fun clearAvatar() {
        // Passes the shared emptyMap instance, which applyAvatar recognises by identity and turns
        // into viewModel.reset(); uniqueId becomes empty.
        loadAvatar(emptyMap)
    }

    /**
     * 清除之前设置的用户头像及企业标识小图标，展示默认头像。
     */
    fun clearAvatarAndCorpIcon() {
        clearAvatar()
        // Only hides the icon; a later onCorpAvatar with a url for the current uniqueId shows it
        // again.
        binding.corpIconCircle.setVisible(false)
    }

    fun disableGrayScale() {
        binding.avatarCircle.disableGrayScaleEffect()
    }

    /**
     * 加载用户头像。当前 View 无关联 ViewModel 时，处理延迟逻辑。
     */
    private fun loadAvatarDeferred(user: Variant.Map) {
        // uniqueId is updated even when the map is parked, so callbacks that arrive after the view
        // model attaches already match it.
        uniqueId = getUniqueIdFor(user)
        if (isViewModelAttached()) {
            applyDeferredAvatar(getViewModel(), user)
        } else {
            pendingMap = user
        }
    }

    /**
     * 加载用户头像。
     */
    internal fun loadAvatar(user: Variant.Map) {
        LoggerHolder.v(LogTag.DEFAULT, "load avatar: user = $user, self = ${isEmptyMap(user)}, this = $this")
        uniqueId = getUniqueIdFor(user)
        // Cancels any earlier deferred request, so a map parked from here is applied through
        // applyAvatar.
        pendingUpdate = false
        if (isViewModelAttached()) {
            applyAvatar(getViewModel(), user)
        } else {
            pendingMap = user
        }
    }

    private fun applyAvatar(viewModel: AvatarViewModel, user: Variant.Map) {
        // Identity check: only the shared emptyMap passed by clearAvatar leads to a reset; the
        // map's content is not inspected.
        if (user === emptyMap) {
            viewModel.reset()
            return
        }
        // Computed from the same map that set the field, so the callbacks for this request pass
        // their uniqueId check.
        val uniqueId = getUniqueIdFor(user)
        viewModel.fetchUserAvatar(user, uniqueId)
    }

    /**
     * 延迟更新头像
     *
     * @param viewModel 头像 viewModel
     * @param user 头像信息
     *
     * @see pendingUpdate
     */
    private fun applyDeferredAvatar(viewModel: AvatarViewModel, user: Variant.Map) {
        if (user === emptyMap) {
            viewModel.reset()
            return
        }
        // Uses the same uniqueId scheme as applyAvatar, but asks for the result through
        // fetchCorpAvatar.
        viewModel.fetchCorpAvatar(user, getUniqueIdFor(user))
    }

    private fun isEmptyMap(user: Variant.Map) = user === emptyMap

    /**
     * 获取使用 user 作为参数时会返回的唯一标识。
     *
     * 此方法与 viewModel 无关。
     *
     * @param user 包含用户信息参数的字典
     * @return 从 user 降维得到的唯一标识
     */
    private fun getUniqueIdFor(user: Variant.Map?): String {
        // Null covers the case where pendingMap has already been cleared.
        if (user == null || isEmptyMap(user)) {
            return ""
        }
        // permission_id wins when present; otherwise app_id and app_uid are joined, so app_id "a"
        // and app_uid "7" give "a_7".
        return if (user.has("permission_id")) {
            user.getString("permission_id")
        } else {
            user.getString("app_id") + "_" + user.getString("app_uid")
        }
    }

    override fun onCorpAvatar(uniqueId: String, url: String?) {
        // Drops results for a user this view no longer shows, such as a slow reply that arrives
        // after a new map was set.
        if (this.uniqueId != uniqueId) {
            return
        }
        LoggerHolder.v(LogTag.DEFAULT, "$this: loaded: uniqueId = $uniqueId, url = ${url ?: ""}")
        val activity = context.asActivity()
        // Stops before touching views or starting an image load once the hosting activity is
        // destroyed.
        if (context.asActivity()?.isDestroyed == true) {
            LoggerHolder.i(LogTag.DEFAULT, "$this: activity destroyed: $activity")
            return
        }
        // A null url means there is no corp icon, so the icon is hidden instead of keeping an
        // earlier image.
        if (url == null) {
            binding.corpIconCircle.setVisible(false)
            return
        }
        binding.corpIconCircle.setVisible(true)
        val target = getCorpIconLoader(binding.corpIconCircle, uniqueId, url)
        ImageLoaderHolder.defaultInstance.loadImage(context, url, target, enableAvatarCache = true, registerRequestListener = false, circularImageConfig = borderedConfig)
    }

    /**
     * 默认头像加载完毕回调
     *
     * @param uniqueId 用户的唯一标识
     * @param defaultAvatarName 默认头像名
     */
    override fun onDefaultAvatar(uniqueId: String, defaultAvatarName: String) {
        if (this.uniqueId != uniqueId) {
            return
        }
        LoggerHolder.v(LogTag.DEFAULT, "$this: loaded: uniqueId = $uniqueId, defaultAvatarName = $defaultAvatarName")
        val activity = context.asActivity()
        if (context.asActivity()?.isDestroyed == true) {
            LoggerHolder.i(LogTag.DEFAULT, "$this: activity destroyed: $activity")
            return
        }

        // Switches from the text avatar back to the image view.
        binding.avatarCircle.setVisible(true)
        binding.defaultAvatar.setVisible(false)
        binding.avatarCircle.run {
            // Cancels any pending Glide request on avatarCircle, so a late custom image cannot
            // replace the resource set below.
            Glide.with(this@AvatarView.context).clear(this)
            setImageResource(
                when (defaultAvatarName) {
                    "default_avatar_voip" -> R.drawable.wm_default_avatar_voip
                    "default_avatar_pstn" -> R.drawable.wm_default_avatar_pstn
                    "default_avatar_sip" -> R.drawable.wm_default_avatar_sip
                    "local_avatar_pstn" -> R.drawable.wm_local_avatar_pstn
                    else -> {
                        // Unknown names are logged and fall back to the VoIP drawable.
                        LoggerHolder.e(LogTag.DEFAULT, "invalid default avatar name: $defaultAvatarName")
                        R.drawable.wm_default_avatar_voip
                    }
                }
            )
        }
    }

    override fun onCustomAvatar(uniqueId: String, url: String) {
        if (this.uniqueId != uniqueId) {
            return
        }
        LoggerHolder.v(LogTag.DEFAULT, "$this: loaded: uniqueId = $uniqueId, url = $url")
        val activity = context.asActivity()
        if (activity?.isDestroyed == true) {
            LoggerHolder.i(LogTag.DEFAULT, "$this: activity destroyed: $activity")
            return
        }

        binding.avatarCircle.setVisible(true)
        binding.defaultAvatar.setVisible(false)
        binding.avatarCircle.run {
            // The target is reused across calls; its key changes with uniqueId and url.
            val target = getAvatarLoader(this, uniqueId, url)
            // Uses avatarConfig, so a subclass override sets the image style.
            ImageLoaderHolder.defaultInstance.loadImage(this@AvatarView.context, url, target, true, false, avatarConfig)
        }
    }

    override fun onNickNameResolved(uniqueId: String, fileName: String) {
        if (this.uniqueId != uniqueId) {
            return
        }
        // Shows the resolved text in the text-based default avatar instead of an image.
        setDefaultAvatar(fileName)
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Posted rather than run now, so textSize is read on a later pass of the message queue,
        // when measuredHeight may reflect the new configuration.
        post(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removes a resize posted by onConfigurationChanged so it does not run on a detached view.
        removeCallbacks(this)
    }

    override fun run() {
        setDefaultTextSize(textSize)
    }

    override fun onViewModelAttached(viewModel: AvatarViewModel) {
        super.onViewModelAttached(viewModel)
        // The callback is set before the parked map is applied, so replies to that request reach
        // this view.
        getViewModel().callback = this
        pendingMap?.let { user ->
            if (pendingUpdate) {
                applyDeferredAvatar(getViewModel(), user)
            } else {
                applyAvatar(getViewModel(), user)
            }
        }
        // Cleared after use so a later attach does not replay the same request; pendingUpdate
        // keeps its value.
        pendingMap = null
    }

    fun setDefaultTextSize(size: Float) {
        binding.defaultAvatar.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    fun setDefaultBitmapResources(@DrawableRes id: Int) {
        // Leaves uniqueId unchanged, so a later callback for the current user can still replace
        // this image.
        binding.avatarCircle.setVisible(true)
        binding.defaultAvatar.setVisible(false)
        binding.avatarCircle.setImageResource(id)
    }

    fun setVisibilityCorpIcon(visibility: Int) {
        binding.corpIconCircle.visibility = visibility
    }

    /**
     * Falls back to layoutParams.height before the first measure. For example, a measured height
     * of 70 px gives 70 / 3.5 = 20 px text.
     */
    private val textSize get() = (if (measuredHeight == 0) layoutParams.height else measuredHeight) / 3.5f

    private fun setDefaultAvatar(displayName: String) {
        binding.avatarCircle.setVisible(false)
        binding.defaultAvatar.setVisible(true)
        binding.defaultAvatar.run {
            text = displayName
            // The border background is set only when the config has a border of nonzero width.
            if (avatarConfig.hasBorder && avatarConfig.borderWidth != 0F) {
                setBackgroundResource(R.drawable.wm_bg_default_avatar_border_circle)
            }
            setTextSize(TypedValue.COMPLEX_UNIT_PX, this@AvatarView.textSize)
        }
        LoggerHolder.v(LogTag.DEFAULT, "$this: uniqueId = ${getUniqueIdFor(pendingMap)}, name = $displayName")
    }

    override fun measureChild(child: View?, parentWidthMeasureSpec: Int, parentHeightMeasureSpec: Int) {
        // Skips the corp icon here; onMeasure gives it an exact size afterwards.
        if (child == binding.corpIconCircle) return
        super.measureChild(child, parentWidthMeasureSpec, parentHeightMeasureSpec)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The icon is sized to 0.366 of the padded box. For example, width 100 with 4 px padding
        // on each side gives 92 × 0.366 = 33.67, truncated to 33 px; max keeps the base from going
        // negative.
        binding.corpIconCircle.measure(
            makeExactMeasureSpec(((max(0, measuredWidth - paddingLeft - paddingRight) * 0.366f).toInt())),
            makeExactMeasureSpec(((max(0, measuredHeight - paddingTop - paddingBottom) * 0.366f).toInt()))
        )
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private val defaultConfig = CircularImageConfig(true)
        /**
         * Marker for "no user", compared by identity in applyAvatar, applyDeferredAvatar and
         * getUniqueIdFor.
         */
        private val emptyMap = Variant().asMap()
        private fun makeExactMeasureSpec(measureSize: Int) =
            MeasureSpec.makeMeasureSpec(measureSize, MeasureSpec.EXACTLY)
    }

    private fun getAvatarLoader(imageView: ImageView, id: String, url: String): UniqueImageTarget {
        // Created once with the first imageView passed in and then reused; later imageView
        // arguments are ignored.
        val loader = avatarLoader ?: UniqueImageTarget(imageView, R.drawable.wm_default_avatar_voip, "").also {
            avatarLoader = it
        }
        // The key is id plus url, so "a_7" and "u" give "a_7u"; an empty id leaves just the url.
        loader.uniqueId = if (id.isNotEmpty()) id + url else url
        return loader
    }

    private fun getCorpIconLoader(imageView: ImageView, id: String, url: String): UniqueImageTarget {
        // Same reuse and keying as getAvatarLoader, kept separate so the icon and the avatar each
        // have their own target.
        val loader = corpIconLoader ?: UniqueImageTarget(imageView, R.drawable.wm_default_avatar_voip, "").also {
            corpIconLoader = it
        }
        loader.uniqueId = if (id.isNotEmpty()) id + url else url
        return loader
    }
}

/*
 * Builds a themed message banner with an info icon, message text, an optional action link and a
 * close button, each driven by a property delegate that looks its child view up by id when used.
 * Construction has a fixed order: the delegates are created as property initializers, then the
 * init block optionally inflates the default layout, registers for theme updates, lets subclasses
 * add views, applies XML attributes, wires the close button and finally styles the banner in
 * onInit from the type's MessageUiLoader data.
 */
package com.tencent.wemeet.uikit.widget.message

import android.content.Context
import android.text.TextUtils
import android.text.method.MovementMethod
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.sdk.uikit.util.DelegateFactory
import com.tencent.wemeet.sdk.uikit.util.TextGravityLazyInitializer
import com.tencent.wemeet.uikit.R
import com.tencent.wemeet.uikit.binding.ClickListenerProperty
import com.tencent.wemeet.uikit.binding.LinkTextDelegate
import com.tencent.wemeet.uikit.binding.MessageTypeProperty
import com.tencent.wemeet.uikit.binding.TextViewDelegate
import com.tencent.wemeet.uikit.binding.TextViewUtils
import com.tencent.wemeet.uikit.binding.ToggleBooleanProperty
import com.tencent.wemeet.uikit.loader.message.MessageUiLoader
import com.tencent.wemeet.uikit.theme.Theme
import com.tencent.wemeet.uikit.theme.ThemeManager
import com.tencent.wemeet.uikit.theme.ThemeObserver
import com.tencent.wemeet.uikit.widget.button.WMIconImageButton
import com.tencent.wemeet.uikit.widget.text.WMTextLink
import kotlin.properties.ReadWriteProperty

/**
 * Message view.
 */
open class WMMessage
constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    inflaterSuper: Boolean
) : ConstraintLayout(context, attrs, defStyleAttr), ThemeObserver {

    override var currentTheme: Theme = ThemeManager.getCurrentTheme()

    /**
     * Whether to show info icon or not.
     */
    private val showInfoIconDelegate = ToggleBooleanProperty({ findViewById<View>(R.id.ivInfo)!! })
    // The lambda defers the lookup; the !! throws NullPointerException if the layout has no ivInfo
    // view when the property is used.
    var showInfoIcon by showInfoIconDelegate


    private val messageTextDelegate = TextViewDelegate({ findViewById<TextView>(R.id.tvMessage)!! })
    /**
     * Message text of content.
     */
    var messageText by messageTextDelegate

    /**
     * MovementMethod of messageText.
     */
    private val messageTextMovementMethodDelegate: ReadWriteProperty<Any?, MovementMethod?> =
        MovementMethodObserver(null, this)
    var messageTextMovementMethod: MovementMethod? by messageTextMovementMethodDelegate

    // actionTextClickListener is read at click time, so it can be assigned or cleared after
    // construction; while it is null a click does nothing.
    private val actionTextDelegate = LinkTextDelegate({ findViewById<WMTextLink>(R.id.tvAction)!! }, {
        actionTextClickListener?.invoke(it)
    })
    var actionText: String by actionTextDelegate

    /**
     * If show action text or not.
     */
    private val showActionTextDelegate = ToggleBooleanProperty({ findViewById<View>(R.id.tvAction)!! })
    var showActionText by showActionTextDelegate

    /**
     * if a show closeIcon or not.
     */
    private val showCloseIconDelegate = ToggleBooleanProperty({ findViewById<View>(R.id.closeBtn)!! })
    var showCloseIcon by showCloseIconDelegate

    private val closeBtnClickListenerDelegate: ClickListenerProperty =
        ClickListenerProperty({ findViewById<View>(R.id.closeBtn)!! })
    var closeBtnClickListener by closeBtnClickListenerDelegate

    private val typeDelegate: MessageTypeProperty = MessageTypeProperty({ this })
    var type by typeDelegate

    /**
     * Listener for action text.
     */
    var actionTextClickListener: ((View) -> Unit)? = null

    // Chains to the two-argument form, which passes inflaterSuper = true so the default
    // wm_uikit_message layout is inflated.
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, true)

    // Hook called from the init block after inflation and theme registration but before attributes
    // are read; in a subclass it runs before that subclass's own property initializers.
    open fun initViews() {
    }

    // Takes the icon path and text size, colour and style from MessageUiLoader for the current
    // type; readAttributes has already run, so the XML message_type is in effect here.
    override fun onInit() {
        super.onInit()
        val uiData = MessageUiLoader.getUiData(type)
        background = MessageUiLoader.getBgDrawable(type)
        ThemeManager.getImageLoader().loadImage(context, findViewById<ImageView>(R.id.ivInfo)!!, uiData.iconPath)
        TextViewUtils.applyTextStyle(
            findViewById<TextView>(R.id.tvMessage)!!,
            uiData.textSize,
            uiData.textColor,
            null,
            typefaceStyle = uiData.textStyle,
            letterSpacing = uiData.textLineSpacingMulti
        )
    }

    override fun onAttached() {
        super.onAttached()
    }

    override fun registerTheme() {
        super.registerTheme()
    }

    override fun onThemeChanged() {
        super.onThemeChanged()
    }

    override fun onDetach() {
        super.onDetach()
    }

    companion object {
        private fun hideOnCloseClick(message: WMMessage, v: View) {
            message.visibility = View.GONE
        }
    }

    // Defaults when an attribute is absent: info icon shown, empty texts, close icon hidden, type
    // INFO, gravity TOP|START; the TypedArray is recycled once every value is copied out.
    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.WMMessage).apply {
            showInfoIcon = getBoolean(R.styleable.WMMessage_message_show_info_icon, true)
            messageText = getString(R.styleable.WMMessage_message_text) ?: ""
            actionText = (getString(R.styleable.WMMessage_message_action_text) ?: "")
            // The action link is shown only when the text just read is non-empty, so an absent
            // attribute gives "" and hides it.
            showActionText = !TextUtils.isEmpty(actionText)
            showCloseIcon = getBoolean(R.styleable.WMMessage_message_show_close_icon, false)
            // The stored integer is an ordinal: 2 becomes ERROR, while a value outside 0..3 throws
            // during construction.
            type = MessageType.fromOrdinal(getInt(R.styleable.WMMessage_message_type, MessageType.INFO.ordinal))
            messageTextGravity = getInt(R.styleable.WMMessage_message_text_gravity, Gravity.TOP or Gravity.START)
        }.recycle()
    }

    private fun bindCloseButton() {
        findViewById<WMIconImageButton>(R.id.closeBtn)!!.setOnClickListener {
            hideOnCloseClick(this@WMMessage, it)
        }
    }

    // Declared after readAttributes yet initialized before the init block, because property
    // initializers and init blocks run in source order, so the gravity delegate exists when
    // readAttributes writes it.
    private val messageTextGravityDelegate =
        DelegateFactory.create(TextGravityLazyInitializer { findViewById<TextView>(R.id.tvMessage)!! })
    private var messageTextGravity: Int by messageTextGravityDelegate

    init {
        // When false, the subclass must supply views with the ids used above, for example from
        // initViews.
        if (inflaterSuper) {
            inflate(context, R.layout.wm_uikit_message, this)
        }
        registerTheme()
        initViews()
        readAttributes(context, attrs)
        bindCloseButton()
        onInit()
    }
}

/*
 * A settings-style row with a title, a checkbox switch and top and bottom dividers, inflated into
 * this ConstraintLayout. The title and divider visibility are delegated properties bound to
 * styleable attributes, so they can be set from XML through bindAttributes in init and changed
 * later from code. The list of styleable bindings is kept by styleableDelegate. Most other methods
 * forward directly to the checkbox or the title view.
 */
package com.tencent.wemeet.sdk.uikit.wmswitch

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton

import androidx.constraintlayout.widget.ConstraintLayout

import com.tencent.wemeet.ktextensions.expandTouchArea
import com.tencent.wemeet.sdk.uikit.util.PropertyFactory
import com.tencent.wemeet.sdk.uikit.util.Styleable
import com.tencent.wemeet.sdk.uikit.util.StyleableBinding
import com.tencent.wemeet.sdk.uikit.util.StyleableType
import com.tencent.wemeet.sdk.uikit.util.TextLazyInitializer
import com.tencent.wemeet.sdk.uikit.util.ViewAttrProvider
import com.tencent.wemeet.sdk.uikit.util.bindAttributes
import com.tencent.wemeet.sdk.util.DisplayUtil
import com.tencent.wemeet.sdk.util.R
import com.tencent.wemeet.sdk.util.a.SwitchViewBinding
import com.tencent.wemeet.sdk.view.setVisible

import kotlin.jvm.JvmOverloads

class WmSwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), Styleable {

    private val styleableDelegate = Styleable.create()

    /**
     * The layout is inflated with this view as its parent, which is why findViewById on this view
     * can reach the dividers below.
     */
    private val binding: SwitchViewBinding = let {
        val layoutInflater = LayoutInflater.from(context)
        return@let SwitchViewBinding.inflate(layoutInflater, this)
    }

    /**
     * The provider lambda defers the lookup of binding.titleText until the property is accessed.
     */
    var title: CharSequence by PropertyFactory.bindProperty(
        this,
        R.styleable.WMWmView_wm_title,
        TextLazyInitializer { binding.titleText },
        CharSequence::class.java,
        StyleableType.UNKNOWN,
    )

    var topDividerVisibility: Boolean by PropertyFactory.bindProperty(
        this,
        R.styleable.WMWmView_wm_top_divider,
        ViewAttrProvider {
            // The divider is found by id on each access instead of through the binding.
            findViewById(R.id.topDivider)
        },
        Boolean::class.javaObjectType,
        StyleableType.UNKNOWN,
    )

    var bottomDividerVisibility: Boolean by PropertyFactory.bindProperty(
        this,
        R.styleable.WMWmView_wm_bottom_divider,
        ViewAttrProvider {
            findViewById(R.id.bottomDivider)
        },
        Boolean::class.javaObjectType,
        StyleableType.UNKNOWN,
    )

    /**
     * Runs after every property initializer, so the binding and delegates already exist when
     * attributes are applied.
     */
    init {
        setBackgroundResource(R.drawable.wm_selector_bg)
        isClickable = true
        binding.checkBox.expandTouchArea()
        bindAttributes(
            this, attrs,
            defStyleAttr, R.styleable.WMWmView
        )
        // Set after the attributes, so this value replaces any minHeight given in XML.
        minHeight = DisplayUtil.dp2px(R.dimen.wm_normal_view_height)
    }

    fun toggle() {
        // CompoundButton.toggle goes through setChecked, so a change listener fires just as it
        // would on a tap.
        binding.checkBox.toggle()
    }

    override fun addBinding(styleableBinding: StyleableBinding) {
        styleableDelegate.addBinding(styleableBinding)
    }

    fun setSwitchEnabled(enabled: Boolean) {
        binding.checkBox.isEnabled = enabled
    }

    fun setChecked(checked: Boolean): WmSwitchView {
        // A listener set through setOnCheckedChangeListener fires only if the state actually
        // changes. Returns this so calls can be chained.
        binding.checkBox.isChecked = checked
        return this
    }

    fun isChecked(): Boolean {
        return binding.checkBox.isChecked
    }

    override val styleableBindings: MutableList<StyleableBinding> get() {
        return styleableDelegate.styleableBindings
    }

    fun setCheckBoxClickListener(listener: OnClickListener) {
        // Covers only taps on the checkbox itself; the row is made clickable separately in init.
        binding.checkBox.setOnClickListener(listener)
    }

    fun setDividerVisible(visible: Boolean) {
        // Affects only the bottom divider. The !! throws if the inflated layout has no view with
        // that id.
        findViewById<View>(R.id.bottomDivider)!!.setVisible(visible)
    }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener) {
        binding.checkBox.setOnCheckedChangeListener(listener)
    }

    fun setTitleText(sequence: CharSequence): WmSwitchView {
        // Writes the same view that the title property reads, so title reflects this change.
        binding.titleText.text = sequence
        return this
    }

}

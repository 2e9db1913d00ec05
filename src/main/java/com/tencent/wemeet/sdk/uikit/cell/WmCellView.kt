/*
 * Builds a vertical cell: inflates a layout holding a WmDoubleTextView header, sets that header's
 * title colour and background, then applies XML attributes through bindAttributes. The title
 * property reads and writes the header's tvTitle text through a delegate bound to the wm_title
 * styleable. Each setLastDesText call appends one more description TextView after the existing
 * children.
 */
package com.tencent.wemeet.sdk.uikit.cell

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.tencent.wemeet.sdk.uikit.readonly.WmDoubleTextView
import com.tencent.wemeet.sdk.uikit.util.ObservableDelegate
import com.tencent.wemeet.sdk.uikit.util.PropertyFactory
import com.tencent.wemeet.sdk.uikit.util.Styleable
import com.tencent.wemeet.sdk.uikit.util.bindAttributes
import com.tencent.wemeet.sdk.uikit.util.StyleableType
import com.tencent.wemeet.sdk.uikit.util.TextLazyInitializer
import com.tencent.wemeet.sdk.util.R

class WmCellView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), Styleable by Styleable.create() {
    /**
     * The lambda reads cellTitle, which is only assigned in init, so it must not run before
     * inflation has finished.
     */
    private val titleDelegate: ObservableDelegate<Any, CharSequence> =
        PropertyFactory.bindProperty(this, R.styleable.WMWmView_wm_title, TextLazyInitializer {
            cellTitle.findViewById<TextView>(R.id.tvTitle)
        }, CharSequence::class.java, StyleableType.UNKNOWN)
    var title: CharSequence by titleDelegate

    private lateinit var cellTitle: WmDoubleTextView

    init {
        // 初始化顶部布局
        LayoutInflater.from(context).inflate(R.layout.wm_view_cell, this, true)
        cellTitle = findViewById(R.id.cellTitle)
        cellTitle.setTitleColor(
            ContextCompat.getColor(
                context,
                R.color.wm_k6
            )
        ).setBackgroundResource(R.drawable.wm_shape_cell_title)
        orientation = VERTICAL

        // Runs after cellTitle is assigned, so any attribute bound to title can reach the inflated
        // header.
        bindAttributes(this, attrs, defStyleAttr, R.styleable.WMWmView)

    }

    fun setLastDesText(@StringRes id: Int) {
        // Passing this as the parent with attachToRoot false lets the layout's root params resolve
        // against this LinearLayout before addView attaches it.
        val textView = LayoutInflater.from(context)
            .inflate(R.layout.wm_cell_des_text_view, this, false) as TextView
        textView.setText(id)
        addView(textView)

    }

    @SuppressLint("InflateParams")
    fun setLastDesText(text: CharSequence) {
        // With no parent, the layout's root params are not applied, so addView falls back to this
        // vertical LinearLayout's default params.
        val textView = LayoutInflater.from(context)
            .inflate(R.layout.wm_cell_des_text_view, null, false) as TextView
        textView.setText(text)
        addView(textView)
    }
}

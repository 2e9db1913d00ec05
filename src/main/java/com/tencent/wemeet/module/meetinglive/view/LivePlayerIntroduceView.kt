/*
 * Shows a live meeting's introduction text, or a placeholder message when there is none. After
 * inflation it binds a presenter and registers itself with ChatManager as the introduce callback,
 * so text arrives through setIntroduce and setEmptyIntroduce. The placeholder string is cached in
 * a field because the two callbacks can arrive in either order. Child views are looked up again on
 * each call, and any missing one is skipped through safe calls.
 */
package com.tencent.wemeet.module.meetinglive.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.tencent.wemeet.module.meetinglive.R
import com.tencent.wemeet.module.meetinglive.binding.IntroducePresenter
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.intro.ChatManager

@WemeetModule(name = "meeting_live")
class LivePlayerIntroduceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), MVVMView<StatefulViewModel>, ChatManager.IntroduceCallback {
    private var introducePresenter: IntroducePresenter? = null
    private var introduceText: String = ""
    /**
     * Holds the last placeholder received, which setIntroduce reuses when it is given an empty
     * string.
     */
    private var emptyText: String = ""

    override val viewModelType: Int
        get() = 537395051


    /**
     * Registering only after inflation means callbacks arrive once the children exist, so the
     * findViewById lookups in the setters can resolve.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        introducePresenter = IntroducePresenter.bind(this)
        ChatManager.setIntroduceCallback(this)
    }

    override fun setIntroduce(introduce: String) {
        val noIntroduceLayout = findViewById<LinearLayout>(R.id.noIntroduceLayout)
        val introduceLogo = findViewById<ImageView>(R.id.introduceLogo)
        val introduceLayout = findViewById<ScrollView>(R.id.introduceLayout)
        val introduceContent = findViewById<TextView>(R.id.introduceContent)
        val noIntroduceTxt = findViewById<TextView>(R.id.noIntroduceTxt)
        // An empty string switches to the placeholder layout and leaves introduceText unchanged,
        // so the last non-empty text stays stored.
        if (introduce.isEmpty()) {
            noIntroduceLayout?.visibility = View.VISIBLE
            introduceLogo?.visibility = View.GONE
            introduceLayout?.visibility = View.GONE
            noIntroduceTxt?.text = emptyText
        } else {
            introduceText = introduce
            noIntroduceLayout?.visibility = View.GONE
            introduceLayout?.visibility = View.VISIBLE
            introduceLogo?.visibility = View.VISIBLE
            introduceContent?.text = introduce
        }
    }

    /**
     * Sets the label at once too, so a placeholder already on screen changes without another
     * setIntroduce call.
     */
    override fun setEmptyIntroduce(emptyIntroduce: String) {
        emptyText = emptyIntroduce
        val noIntroduceTxt = findViewById<TextView>(R.id.noIntroduceTxt)
        noIntroduceTxt?.text = emptyIntroduce
    }
}

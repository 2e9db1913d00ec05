/*
 * Shows a titled page that renders HTML from a sticky event. The title comes from the intent,
 * while the HTML body comes from a STUDY_TEXT_LABEL sticky event, whose String payload is written
 * into the editor. A sticky event can be posted before this activity opens and still be delivered
 * once it subscribes.
 */
package oblavio.com.education.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.github.library.utils.eventbus.Event
import com.github.library.utils.ext.applyStatusBarBlack
import com.github.library.utils.ext.applyStatusMargin
import com.pelnerix.mvp_core.base.defaults.EmptyPresenter
import oblavio.com.education.R
import oblavio.com.education.databinding.ActivityRichViewBinding
import oblavio.com.education.ui.base.BaseActivity
import oblavio.com.education.utils.STUDY_TEXT_LABEL

class RichTextActivity: BaseActivity<EmptyPresenter, ActivityRichViewBinding>() {


    /**
     * Holds the "title" intent extra and stays null when that extra is absent.
     */
    var title: String? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStatusBarBlack(this)
        applyStatusMargin(this,mBinding.mContain)
        title = intent.getStringExtra("title")
        // Without a title bar the method returns before the editor's scroll and intercept settings
        // are applied.
        val titlebar = mTitlebar ?: return
        titlebar.setTitle(title)
        titlebar.addLeftImageButton(R.mipmap.ic_nav_back,-1)?.setOnClickListener {
            finish()
        }
        mBinding.editor.setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS)
        mBinding.editor.intercept(true)
    }

    override fun <T> onEventSticky(event: Event<T>?) {
        super.onEventSticky(event)
        when(event?.code){
            // Only this event code is handled, and every other sticky event is ignored.
            STUDY_TEXT_LABEL -> {
                val text = event.data as String
                mBinding.editor.html = text
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_rich_view

    /**
     * Returning true subscribes this screen to the bus that delivers the sticky HTML.
     */
    override fun isRegisterEventBus(): Boolean = true
}

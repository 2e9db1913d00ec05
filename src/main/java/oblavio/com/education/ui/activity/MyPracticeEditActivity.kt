/*
 * Edits the name of a practice cast. It reads the cast's name, file name, time and id from the
 * launching intent, fills an editable name field and two text labels, and puts a save button in
 * the title bar. Save passes the id and current name text to the presenter's saveCast along with a
 * block that shows a success toast, sends a My_Practice_Manager_Refresh event and hides the
 * keyboard.
 */
package oblavio.com.education.ui.activity

import android.graphics.Color
import android.os.Bundle
import com.github.library.utils.eventbus.Event
import com.github.library.utils.eventbus.sendEvent
import com.github.library.utils.ext.addHighLight
import com.github.library.utils.ext.applyStatusBarBlack
import com.github.library.utils.ext.applyStatusMargin
import com.github.library.utils.ext.hideKeyboard
import com.github.library.utils.ext.toast
import oblavio.com.education.R
import oblavio.com.education.databinding.ActivityMyPracticeEditBinding
import oblavio.com.education.ui.base.BaseActivity
import oblavio.com.education.ui.presenter.MyPracticePresenter
import oblavio.com.education.ui.view.IList
import oblavio.com.education.utils.My_Practice_Manager_Refresh

class MyPracticeEditActivity : BaseActivity<MyPracticePresenter, ActivityMyPracticeEditBinding>(), IList {

    override fun getLayoutId(): Int = R.layout.activity_my_practice_edit

    override fun isRegisterEventBus(): Boolean = true

    /**
     * Left empty, so any list data delivered through IList has no effect on this screen.
     */
    override fun setData(beanList: List<*>, loadMore: Boolean) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        applyStatusBarBlack()
        applyStatusMargin(mBinding.mContain)

        val castName = intent.getStringExtra("castName")
        val fileName = intent.getStringExtra("fileName")
        val time = intent.getStringExtra("time")
        val id = intent.getStringExtra("id")
        // A missing id becomes 0, while a non-numeric id makes parseInt throw before any view is
        // filled.
        val fileId = if (id != null) Integer.parseInt(id) else 0

        // Without a title bar the rest of the screen is left unset
        (mTitlebar ?: return).let { titleBar ->
            titleBar.setTitle(R.string.my_practice_cast_edit_title)

            titleBar.addLeftImageButton(R.mipmap.ic_nav_back, -1)?.setOnClickListener {
                finish()
            }
            titleBar.addRightTextButton(R.string.my_study_exam_save, R.id.cRightImageViewId).let {
                it.setTextColor(it.resources.getColor(R.color.colorPrimary))

                it.setOnClickListener {

                    // The name is read at tap time, so edits made after onCreate are what get
                    // saved.
                    mPresenter.saveCast(this, fileId, mBinding.castName.text.toString()){
                        toast(getString(R.string.study_exam_success))
                        titleBar.sendEvent(Event.obtain(My_Practice_Manager_Refresh))

                        hideKeyboard()
                    }
                }
            }
        }

        addHighLight(mBinding.castLabelName, "*", Color.parseColor("#fe4141"))

        mBinding.castName.setText(castName)
        // Puts the cursor after the prefilled name, for example at 5 for "Intro"; a null name
        // gives 0.
        mBinding.castName.setSelection(castName?.length ?: 0)

        mBinding.fileName.setText(getString(R.string.my_practice_cast_file_name, fileName))
        mBinding.updateTime.setText(getString(R.string.my_practice_cast_time_name, time))
    }

    override fun setMessage(error: Any, content: String) {

    }

    /**
     * Only defers to the base class, so events reaching this screen get no extra handling here.
     */
    override fun <T> onEvent(event: Event<T>?) {
        super.onEvent(event)
    }

}

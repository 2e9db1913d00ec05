/*
 * Loads the study result for the presenter's current course the first time the fragment becomes
 * visible, and reloads it when a refresh event aimed at this instance arrives. The presenter calls
 * back into setResult, which binds the result item, fills the score and pass/fail views, then
 * broadcasts STUDY_DETAIL_REFRESH_COMPLETE. List data and errors reach setData and setMessage,
 * which show nothing.
 */
package oblavio.com.education.ui.fragment

import com.github.library.utils.eventbus.Event
import com.github.library.utils.eventbus.sendEvent
import oblavio.com.education.R
import oblavio.com.education.databinding.FragmentStudyResultBinding
import oblavio.com.education.model.StudyResultItem
import oblavio.com.education.ui.base.BaseFragment
import oblavio.com.education.ui.presenter.StudyFragmentPresenter
import oblavio.com.education.ui.view.IStudyActivity
import oblavio.com.education.utils.STUDY_DETAIL_REFRESH
import oblavio.com.education.utils.STUDY_DETAIL_REFRESH_COMPLETE

class StudyFragmentForResult:BaseFragment<StudyFragmentPresenter,FragmentStudyResultBinding>(),IStudyActivity {
    override fun getLayoutId(): Int = R.layout.fragment_study_result
    /**
     * Registration is what lets onEvent receive STUDY_DETAIL_REFRESH at all.
     */
    override fun isRegisterEventBus(): Boolean =true
    override fun onFirstUserVisible() {
        // The course id is turned into a string, and the fragment passes itself as the view that
        // receives the result.
        mPresenter.getResult(this,"${mPresenter.currentCouse_id}")
    }

    override fun <T : Any?> onEvent(event: Event<T>?) {
        // The base class handles the event first, then this fragment checks for its own code.
        super.onEvent(event)
        when(event?.code){
            // Refresh events carry the target fragment's hashCode as data; only a match reloads,
            // so other instances ignore it. A non-numeric data string is ignored too.
            STUDY_DETAIL_REFRESH->{
                //只处理发给本实例的刷新事件
                val toInt = event.data?.toString()?.toIntOrNull()
                if(toInt == this.hashCode()){
                    mPresenter.getResult(this,"${mPresenter.currentCouse_id}")
                }
            }
        }
    }

    override fun setData(beanList: List<*>, loadMore: Boolean) {

    }

    override fun setMessage(error: Any, content: String) {

    }
    /**
     * showContent switches the fragment to its content state before the item is bound, and the
     * completion event is sent on every call, after binding.
     */
    override fun setResult(d: StudyResultItem) {
        super.setResult(d)
        showContent()
        mBinding.data = d
        //数字绑定
        mBinding.mScore.setNumberString(d.currentScore){
            //显示是否通过及分数
            if(null!=mBinding.mResultApprove&&null!=mBinding.mScore2){
                // When isProveFinalTest is true the approve text is shown, otherwise the
                // did-not-pass text; the plain score view repeats currentScore. Nothing is set if
                // either view is null in the binding.
                val string =if(d.isProveFinalTest)
                    R.string.my_study_result_approve
                else
                    R.string.my_study_result_did_not_pass
                mBinding.mResultApprove.setText(string)
                mBinding.mScore2.text = d.currentScore
            }
        }
        //设置刷新
        sendEvent(this, Event.obtain(STUDY_DETAIL_REFRESH_COMPLETE))
    }


}

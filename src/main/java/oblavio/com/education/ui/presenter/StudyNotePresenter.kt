/*
 * Runs the network calls behind a study-note screen. Each public method builds an Api.IMPL request
 * and chains it through defPolicy(this) and UoocTransformer. It then reports either the result or
 * a parsed error to the IStudyNoteActivity passed in. Posting a thread also sends
 * STUDY_REFRESH_DISCUSS through the event bus to other subscribers. The question list is turned
 * into StudyDiscussItem rows on the io scheduler before the view gets it on the main thread.
 */
package oblavio.com.education.ui.presenter

import android.os.Bundle

import com.github.library.utils.eventbus.Event
import com.github.library.utils.eventbus.sendEvent
import com.github.library.utils.ext.defPolicy
import com.github.library.utils.ext.parse
import com.pelnerix.mvp_core.base.BasePresenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import oblavio.com.education.R
import oblavio.com.education.api.Api
import oblavio.com.education.api.exception.UoocTransformer
import oblavio.com.education.model.StudyDiscussItem
import oblavio.com.education.ui.view.IStudyNoteActivity
import oblavio.com.education.utils.STUDY_REFRESH_DISCUSS

class StudyNotePresenter : BasePresenter<IStudyNoteActivity>() {

    override fun onViewCreated(view: IStudyNoteActivity, arguments: Bundle?, savedInstanceState: Bundle?) {
    }

    /**
     * 添加笔记
     */
    fun addNotes(view: IStudyNoteActivity, cid: String, catalog_id: String, content: String) {
        Api.IMPL.addNotes(cid, catalog_id, content)
                .defPolicy(this)
                .compose(UoocTransformer())
                .subscribe({
                    // The success toast appears only when the response carries non-null data;
                    // otherwise a successful call shows nothing.
                    it.data?.let {
                        view.showRequsetToast(true, "添加成功")
                    }
                }, {
                    it.parse { _, s ->
                        view.showRequsetToast(false, s)
                    }
                })
    }

    /**
     * 发布笔记
     */
    fun threadsPost(view: IStudyNoteActivity, type: Int, cid: String, catalog_id: String, subject: String, content: String, images: ArrayList<String> = arrayListOf<String>()) {
        Api.IMPL.threadsPost(cid, type.toString(), subject, content, images, catalog_id)
                .defPolicy(this)
                .compose(UoocTransformer())
                .subscribe({
                    // The refresh event is sent before the toast, so subscribers are notified even
                    // though the view only shows the server message.
                    sendEvent(Event.obtain(STUDY_REFRESH_DISCUSS))
                    view.showRequsetToast(true, it.msg)
                }, {
                    it.parse { _, s ->
                        view.showRequsetToast(false, s)
                    }
                })
    }

    /**
     * 获取课程讨论区中提问区的讨论列表
     */
    fun getQuestionThreadsList(catalog_id: String, view: IStudyNoteActivity, cid: String, page: Int, loadMore: Boolean) {
        // Only cid and page vary here; the other request arguments are fixed literals.
        Api.IMPL.getQuestionThreadsList("", cid, "10", "", "", "", page)
                .defPolicy(this)
                .observeOn(Schedulers.io())
                .compose(UoocTransformer())
                .map {
                    val list = ArrayList<StudyDiscussItem>()
                    it.data?.data?.forEach {
                        var isTeacherName: String? = null
                        // A top of 0 gives an empty label, and any other value gives the pinned
                        // tag; cream follows the same rule.
                        val topText = if (it.top == 0) "" else "[置顶]"
                        //加精
                        val isCream = if (it.cream == 0) "" else "[加精]"
                        // Teacher and assistant replies are summed, so 0 teacher plus 2 assistant
                        // replies gives 2 and still sets the teacher-joined label.
                        val replies = it.teacher_reply_count + it.assistant_reply_count
                        if (replies > 0) {
                            //老师参与
                            isTeacherName = getString(R.string.study_discuss_teacher_join)
                        }
                        // The has-images flag is true for any non-empty images list; like and
                        // reply counts are passed as strings.
                        list.add(StudyDiscussItem(it.subject, it.create_time, it.content,
                                !it.images.isEmpty(), it.like_count.toString(), it.replies.toString(),
                                it.tid.toString(), it.create_name, it.app_h5_url, it.avatar, 0, it.is_like,
                                it.course_id.toString()))
                    }
                    list
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The loadMore flag from the caller is forwarded unchanged with the mapped
                    // list.
                    view.setData(it, loadMore)
                }, {
                    it.parse { _, message ->
                        view.showMessage(message)
                    }
                })
    }

    /**
     * cid    是    string    课程id
     * pid    是    string    主贴id
     * tie    是    string    要点赞的主贴id或者评论id
     * ac    是    string    动作，1-点赞，2-取消点赞
     */
    fun threadsLike(view: IStudyNoteActivity, cid: String, pid: String, tie: String, ac: String) {
        Api.IMPL.threadsLike(cid, pid, tie, ac)
                .defPolicy(this)
                .compose(UoocTransformer())
                .subscribe({
                    // Only ac equal to "1" reports true; any other action, such as "2", reports
                    // false with the same target id.
                    view.liekSuccess(ac == "1", tie)
                }, {
                    // Unlike the other methods, both the error and its message reach the view.
                    it.parse { error, message -> view.setMessage(error, message) }
                })
    }
}

/*
 * Builds, on each call, a subscription that submits the exam papers held by
 * ExamCenterActivityPresenter and then opens the result screen. The loading tip goes to a
 * doOnSubscribe step, and the submit and check steps run on the io scheduler before results return
 * to the main thread. A code 110 reply with data shows a score dialog and emits nothing, so
 * navigation is skipped. A normal reply clears showExistDialog, sends two broadcasts, routes to
 * ExamResultActivity and finishes the current activity. Errors dismiss the tip and show the parsed
 * message.
 */
package oblavio.com.education.ui.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.core.content.ContextCompat

import com.github.library.utils.ext.DialogBtnItem
import com.github.library.utils.ext.addHighLight
import com.github.library.utils.ext.defPolicy
import com.github.library.utils.ext.parse
import com.github.library.utils.ext.router
import com.github.library.utils.ext.showTipDialog
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import oblavio.com.education.R
import oblavio.com.education.api.exception.UoocTransformer
import oblavio.com.education.api.request.TaskPaperSaveRequest
import oblavio.com.education.ui.view.IExamCenterActivity
import oblavio.com.education.utils.MobEvent

class SubmitRequestSupplier(
    private val activity: Activity,
    private val presenter: ExamCenterActivityPresenter,
    private val showLoadingTip: QMUITipDialog,
    private val view: IExamCenterActivity
) : () -> Disposable {
    override fun invoke(): Disposable {
        MobEvent(activity as Context, "do_test_submit")
        // just evaluates presenter.papers when invoke runs, so later changes to papers do not
        // reach this submission.
        return Observable.just(presenter.papers)
            .defPolicy(presenter)
            .doOnSubscribe(ShowLoadingTipStep(showLoadingTip))
            .observeOn(Schedulers.io())
            .flatMap(PaperSubmitStep(presenter))
            .flatMap(ResultCheckStep(presenter))
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { request->
                val data = request.data
                // 返回 110 时弹出分数提示，并结束后续流程
                if (request.code == 110 && data != null) {
                    // score and pass_score fill the string's placeholders, and the same two values
                    // are then passed to addHighLight with colorPrimary to build the message shown
                    // in the dialog.
                    val string = presenter.getString(
                        R.string.my_study_exam_center_preview_submit_tip2,
                        data.score, data.pass_score
                    )
                    showTipDialog(
                        activity as Context,
                        "",
                        string,
                        DialogBtnItem(
                            activity.getString(R.string.my_basic_nick_dialog_positive),
                            ShowTipDialogCallback(
                                activity
                            )
                        )
                    ).setMessage(
                        addHighLight(
                            string,
                            ContextCompat.getColor(activity as Context, R.color.colorPrimary),
                            data.score,
                            data.pass_score
                        )
                    )
                    // An empty inner stream means onNext never fires for this reply, so the
                    // navigation below is skipped; completion still reaches the handler that
                    // dismisses the loading tip.
                    Observable.empty<TaskPaperSaveRequest>()
                } else {
                    Observable.just(request)
                }
            }
            .compose(UoocTransformer())
            .subscribe(
                {
                    // The flag is cleared here, before the activity is finished.
                    presenter.showExistDialog = false
                    activity.sendBroadcast(Intent("0xff22"))
                    activity.sendBroadcast(Intent("0xff42"))
                    // The title is read from the current activity's own intent, and cid and tid
                    // come from the presenter.
                    activity.run {
                        router(
                            this as Context,
                            "ExamResultActivity",
                            "cTitle" to this?.intent?.getStringExtra("cTitle"),
                            "cid" to presenter.cid, "tid" to presenter.tid
                        )
                        // Finishing after routing takes the submitted exam screen off the back
                        // stack.
                        finish()
                    }
                },
                {
                    // After onError the completion handler never runs, so the tip must be
                    // dismissed here as well.
                    showLoadingTip.dismiss()
                    it.parse { _, msg ->
                        view.showMessage(msg)
                    }
                }, {
                    showLoadingTip.dismiss()
                }
            )
    }

}

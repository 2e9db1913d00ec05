/*
 * Shows an exam's entry screen: it reads cid and tid from the launching intent into the presenter,
 * fetches the paper overview, binds it into the layout and only then enables the start button.
 * Starting, or choosing to continue an unfinished exam, shows a loading dialog and starts
 * ExamService. The screen then waits for a broadcast with action "65317", whose receiver routes to
 * ExamCenterActivity with cid, tid, cTitle and cReview and closes this screen. A pending
 * comprehensive question blocks entry. The receiver is registered in onCreate and unregistered in
 * onDestroy.
 */
package oblavio.com.education.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import com.github.library.utils.ext.DialogBtnItem
import com.github.library.utils.ext.TipDialogForLoading
import com.github.library.utils.ext.applyStatusBarBlack
import com.github.library.utils.ext.applyStatusMargin
import com.github.library.utils.ext.router
import com.github.library.utils.ext.showTipDialog
import com.github.library.utils.ext.toggleService
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import oblavio.com.education.R
import oblavio.com.education.databinding.ActivityExamEnterBinding
import oblavio.com.education.model.ExamEnterItem
import oblavio.com.education.ui.base.BaseActivity
import oblavio.com.education.ui.presenter.ExamCenterActivityPresenter
import oblavio.com.education.ui.service.ExamService
import oblavio.com.education.ui.view.IExamCenterActivity
import oblavio.com.education.utils.MobEvent

/**
 * 考试入口界面
 */
class ExamEnterActivity :
		BaseActivity<ExamCenterActivityPresenter, ActivityExamEnterBinding>(), IExamCenterActivity {

	// 专用于控制EnterActivity的广播
	var openExamCenterReceiver: BroadcastReceiver? = null
	/**
	 * Created at the end of onCreate; it is shown before ExamService is started and dismissed only
	 * by the broadcast receiver, so it stays up while the screen waits.
	 */
	var tipDialog: QMUITipDialog? = null

	/* 数据填充项 */
	var content: ExamEnterItem? = ExamEnterItem(
			false,
			false,
			"0",
			"0",
			"0",
			"0",
			"0",
			"0",
			"0",
			"0",
			"0"
	)

	/**
	 * 实现创建Activity的各种内部业务逻辑
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		applyStatusBarBlack(this)
		// If mTitlebar is null, onCreate returns here, so the presenter ids, start button, data
		// request and receiver are never set up.
		applyStatusMargin(this, mTitlebar ?: return)

		// A missing extra becomes "0" and then 0; a non-numeric string makes toInt throw.
		mPresenter.cid = (intent.getStringExtra("cid") ?: "0").toInt()
		mPresenter.tid = (intent.getStringExtra("tid") ?: "0").toInt()

		// 标题栏事件绑定
		(mTitlebar ?: return).also { titlebar ->
			titlebar.addLeftImageButton(R.mipmap.ic_nav_back, -1)
					?.setOnClickListener { finish() }
			titlebar.setTitle(intent.getStringExtra("cTitle"))
		}

		/* 数据初始化 */
		mBinding.setVariable(5, content)

		// 挂载开始按钮
		mBinding.mStart.setOnClickListener {
			// The checks are ordered: a pending comprehensive question wins, so with both flags
			// true only the blocking dialog appears, and its OK button just closes the screen.
			if (content!!.existComprehensive) {
				// 提示 存在未交综合题
				showTipDialog(
						this,
						getString(R.string.my_study_exam_dialog_title),
						getString(R.string.my_study_exam_dialog_content_comprehensive),
						DialogBtnItem(getString(R.string.my_study_exam_dialog_ok), {
							MobEvent(this, "enter_test_ok")
							finish()
						})
				)
			} else if (content!!.existSubject) {
				// 提示 是否继续考试
				showTipDialog(
						this,
						getString(R.string.my_study_exam_dialog_title),
						getString(R.string.my_study_exam_dialog_content_subject),
						DialogBtnItem(getString(R.string.my_study_exam_dialog_continue), {
							MobEvent(this, "enter_test_continue")
							tipDialog?.show()
							// 请求开启考试Service
							toggleService(this, ExamService::class, true)
						}, 2),
						DialogBtnItem(getString(R.string.my_study_exam_dialog_over), {
							MobEvent(this, "enter_test_cancel")
							finish()
						}))
			} else {
				tipDialog?.show()
				// 请求开启考试Service
				toggleService(this, ExamService::class, true)
			}
		}
		// Disabled until getTaskPaperOverview delivers, so the click handler acts only on fetched
		// content, not on the default whose flags are both false.
		mBinding.mStart.isEnabled = false
		mBinding.mStart.text = getString(R.string.my_study_exam_btn, intent.getStringExtra("cTag"))

		// 请求获取数据，cid、tid已设置在ExamCenterActivityPresenter中
		mPresenter.getTaskPaperOverview(this) {
			content = it
			mBinding.mStart.isEnabled = true
			mBinding.setVariable(5, content)
		}

		// 注册要 打开考试中心界面 的广播接口
		openExamCenterReceiver = object: BroadcastReceiver() {
			override fun onReceive(context: Context?, intent: Intent?) {
				MobEvent(this@ExamEnterActivity, "enter_test_enter")
				// 打开考试中心界面，传递cid、tid等必须数据
				router(
					this@ExamEnterActivity,
					"ExamCenterActivity",
					"cReview" to this@ExamEnterActivity.intent.getStringExtra("cReview"),
					"cTitle" to this@ExamEnterActivity.intent.getStringExtra("cTitle"),
					"cid" to this@ExamEnterActivity.mPresenter.cid.toString(),
					"tid" to this@ExamEnterActivity.mPresenter.tid.toString())
				tipDialog?.dismiss()
				finish()
			}
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			// On Android 13 and later the receiver must declare its export status;
			// RECEIVER_NOT_EXPORTED lets only broadcasts from this app reach it.
			registerReceiver(openExamCenterReceiver, IntentFilter("65317"), Context.RECEIVER_NOT_EXPORTED)
		} else {
			registerReceiver(openExamCenterReceiver, IntentFilter("65317"))
		}
		tipDialog = TipDialogForLoading()
	}

	/**
	 * 反注册广播
	 */
	override fun onDestroy() {
		super.onDestroy()
		// If onCreate returned early, the receiver is null and there is nothing to unregister.
		unregisterReceiver(openExamCenterReceiver ?: return)
	}

	/**
	 * 获取Activity的ContentView
	 */
	override fun getLayoutId() = R.layout.activity_exam_enter
}

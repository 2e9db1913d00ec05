/*
 * Shows the score of an exam identified by the cid and tid extras, fetched through the presenter's
 * viewScore and bound into the layout. Checking the paper is allowed only when the result's
 * viewEnable flag is true. In that case the screen shows a loading dialog and starts ExamService,
 * and a receiver for broadcasts with action "65317" opens ExamCenterActivity with "cView" set to
 * "true" and closes this screen. Otherwise a toast refuses. The receiver lives from onCreate to
 * onDestroy.
 */
package oblavio.com.education.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import com.github.library.utils.ext.TipDialogForLoading
import com.github.library.utils.ext.applyStatusBarBlack
import com.github.library.utils.ext.applyStatusMargin
import com.github.library.utils.ext.router
import com.github.library.utils.ext.toast
import com.github.library.utils.ext.toggleService
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import oblavio.com.education.R
import oblavio.com.education.databinding.ActivityExamResultBinding
import oblavio.com.education.model.ExamResultItem
import oblavio.com.education.ui.base.BaseActivity
import oblavio.com.education.ui.presenter.ExamCenterActivityPresenter
import oblavio.com.education.ui.service.ExamService
import oblavio.com.education.ui.view.IExamCenterActivity

/**
 * 显示考试结果的Activity
 */
class ExamResultActivity :
		BaseActivity<ExamCenterActivityPresenter, ActivityExamResultBinding>(), IExamCenterActivity {

	// 专用于控制ResultActivity的广播
	var openExamCenterReceiver: BroadcastReceiver? = null
	var tipDialog: QMUITipDialog? = null

	/* 数据填充项 */
	var resultItem: ExamResultItem? = ExamResultItem(
			false,
			"_",
			"_",
			"_",
			false
	)

	/**
	 * 实现创建Activity的各种内部业务逻辑
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		applyStatusBarBlack(this)
		applyStatusMargin(this, mTitlebar ?: return)

		// A missing extra yields 0; a non-numeric one makes toInt throw.
		mPresenter.cid = intent.getStringExtra("cid")?.toInt() ?: 0
		mPresenter.tid = intent.getStringExtra("tid")?.toInt() ?: 0

		// 标题栏事件绑定
		(mTitlebar ?: return).also { titlebar ->
			titlebar.addLeftImageButton(R.mipmap.ic_nav_back, -1)
					?.setOnClickListener { finish() }
			titlebar.setTitle(intent.getStringExtra("cTitle"))
		}

		/* 数据初始化 */
		mBinding.setVariable(5, resultItem)

		// 挂载查看试卷按钮
		mBinding.mCheckPaper.setOnClickListener {
			// Before viewScore returns, resultItem is the default whose viewEnable is false, so an
			// early tap only shows the toast.
			if (resultItem!!.viewEnable) {
				// 处于可查看考卷的状态
				tipDialog?.show()
				// 请求开启考试Service
				toggleService(this, ExamService::class, true)
			} else {
				// 不可查看
				toast(getString(R.string.study_exam_check_disable))
			}
		}

		// 请求获取数据，cid、tid已设置在ExamCenterActivityPresenter中
		mPresenter.viewScore(this) {
			resultItem = it
			mBinding.setVariable(5, resultItem)
		}

		// 注册要 打开考试中心界面 的广播接口
		openExamCenterReceiver = object: BroadcastReceiver() {
			override fun onReceive(context: Context?, intent: Intent?) {
				// 打开考试中心界面，传递cid、tid等必须数据
				router(
					this@ExamResultActivity,
					"ExamCenterActivity",
					"cReview" to this@ExamResultActivity.intent.getStringExtra("cReview"),
					"cView" to "true",
					"cTitle" to this@ExamResultActivity.intent.getStringExtra("cTitle"),
					"cid" to this@ExamResultActivity.mPresenter.cid.toString(),
					"tid" to this@ExamResultActivity.mPresenter.tid.toString())
				tipDialog?.dismiss()
				finish()
			}
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			// The receiver is not exported on Android 13 and later, so only this app's own
			// broadcasts are delivered. The action string is the same as the entry screen's, so if
			// both screens are open, both receivers react to it.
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
		unregisterReceiver(openExamCenterReceiver ?: return)
	}

	/**
	 * 获取Activity的ContentView
	 */
	override fun getLayoutId() = R.layout.activity_exam_result
}

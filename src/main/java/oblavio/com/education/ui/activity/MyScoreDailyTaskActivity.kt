/*
 * Shows the user's daily score tasks and keeps them current through one loader, getData. onCreate
 * sets up the title bar and the click handlers, then calls getData. Pull-to-refresh, the refresh
 * button and a successful sign-in also lead back to getData. getData asks MyScorePresenter for
 * three responses in one callback and uses them to fill the score header, the three fixed daily
 * rows and two Flexbox grids of study and other tasks. Both grids are rebuilt from scratch on
 * every load.
 */
package oblavio.com.education.ui.activity

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SizeUtils
import com.github.library.utils.ext.DialogBtnItem
import com.github.library.utils.ext.applyStatusBarBlack
import com.github.library.utils.ext.applyStatusMargin
import com.github.library.utils.ext.router
import com.github.library.utils.ext.showTipDialog
import com.github.library.utils.ext.toast
import com.google.android.flexbox.FlexboxLayout
import oblavio.com.education.R
import oblavio.com.education.api.request.MyScoreEnergyInfoQuery
import oblavio.com.education.api.request.MyScoreTaskDetail
import oblavio.com.education.api.request.MyScoreTaskTop
import oblavio.com.education.databinding.ActivityMyScoreDailyTaskBinding
import oblavio.com.education.ui.base.BaseActivity
import oblavio.com.education.ui.presenter.MyScorePresenter
import oblavio.com.education.utils.MobEvent

class MyScoreDailyTaskActivity : BaseActivity<MyScorePresenter, ActivityMyScoreDailyTaskBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_my_score_daily_task

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStatusBarBlack()
        applyStatusMargin(mBinding.mContain)
        (mTitlebar ?: return).let {
            it.setTitle(R.string.my_score_daily_task)
            it.addLeftImageButton(R.mipmap.ic_nav_back, -1)?.setOnClickListener { finish() }
        }
        mBinding.mRefreshLayout.setOnRefreshListener { getData() }
        // Scrolls sv back to its start before triggering the refresh, so the content is shown from
        // the top while mRefreshLayout reloads.
        mBinding.refreshLayout.setOnClickListener {
            mBinding.sv.fullScroll(ScrollView.FOCUS_UP)
            mBinding.mRefreshLayout.autoRefresh()
        }
        mBinding.pointDetail.setOnClickListener {
            router("MyScoreCoefficientActivity")
        }
        mBinding.everySign.setOnClickListener {
            MobEvent(this, "point_sign")
            // everySignIv's selected state is set by getData from the first daily task's status,
            // so a selected icon means the sign-in is already done and no request is sent. The
            // click is still logged by MobEvent first.
            if (!mBinding.everySignIv.isSelected) {
                // After a successful sign-in the whole screen reloads, which updates the icon and
                // label from the server's new status.
                mPresenter.pointSignIn(this) {
                    getData()
                }
            }
        }
        mBinding.inviteFriend.setOnClickListener {
            MobEvent(this@MyScoreDailyTaskActivity, "point_invite")
            router("MyScoreInviteActivity")
        }
        mBinding.followPublic.setOnClickListener {
            // The dialog's single button copies the account name shown in the guide, so the user
            // can paste it into the search.
            showTipDialog(
                "关注公众号操作指引",
                "\u2460 打开微信-搜索公众号-优课在线平台\n" +
                    "\u2461 关注公众号-点击课程-登录账号，即可获得积分系数",
                DialogBtnItem("复制（优课在线平台）", {
                    val clipboard =
                        this.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.text = "优课在线平台"
                    toast("复制成功，请在微信中粘贴")
                })
            )
        }
        mBinding.goStudy.setOnClickListener {
            // Sends index 0 along to MainActivity as an extra.
            router(
                "MainActivity",
                Pair("index", 0)
            )
        }
        getData()
    }

    fun getData() {
        // The presenter hands back all three responses together. Every data field is nullable, so
        // each binding below falls back to empty text or "+0".
        mPresenter.MyScoreCoeffcientTop(this) { energyInfoQuery: MyScoreEnergyInfoQuery, signTop: MyScoreTaskTop, taskDetail: MyScoreTaskDetail ->
            mBinding.mRefreshLayout.finishRefresh(1000)
            mBinding.myScore.text = energyInfoQuery.data?.ratio
            mBinding.name.text = signTop.data?.action
            mBinding.time.text = signTop.data?.create_time
            mBinding.count.text = signTop.data?.ratio
            // A TextView given null shows empty text. pointDetail is hidden only when all three
            // are empty. For example, action and create_time null with ratio "1.2" leaves it
            // visible.
            if (TextUtils.isEmpty(mBinding.name.text) && TextUtils.isEmpty(mBinding.time.text) && TextUtils.isEmpty(
                    mBinding.count.text
                )
            ) {
                mBinding.pointDetail.visibility = View.GONE
            } else {
                mBinding.pointDetail.visibility = View.VISIBLE
            }
            // daily is read by position: entry 0 is the sign-in row, entry 1 the visit row and
            // entry 2 the follow row. A missing entry gives status false. If status is true but
            // status_name is null, the label still falls back to "+0".
            val status = taskDetail.data?.daily?.getOrNull(0)?.status ?: false
            mBinding.everySignIv.isSelected = status
            mBinding.everySignTv.text =
                (if (status) taskDetail.data?.daily?.getOrNull(
                    0
                )?.status_name else taskDetail.data?.daily?.getOrNull(0)
                    ?.ratio) ?: "+0"
            // The visit row only shows its ratio and has no selected state.
            mBinding.visitTv.text = taskDetail.data?.daily?.getOrNull(1)?.ratio ?: "+0"
            // With only two daily entries, getOrNull(2) is null, so followIv stays unselected and
            // followTv shows "+0".
            val status1 = taskDetail.data?.daily?.getOrNull(2)?.status ?: false
            mBinding.followIv.isSelected = status1
            mBinding.followTv.text =
                (if (status1) taskDetail.data?.daily?.getOrNull(2)?.status_name else taskDetail.data?.daily?.getOrNull(
                    2
                )
                    ?.ratio) ?: "+0"

            // Clearing first stops repeated loads from stacking duplicate rows. Each study item
            // then adds three views: name, ratio and status.
            mBinding.studyTaskLayout.removeAllViews()
            taskDetail.data?.study?.forEachIndexed { _, item ->
                mBinding.studyTaskLayout.addView(TextView(this).apply {
                    layoutParams =
                        FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, SizeUtils.dp2px(30f))
                            .apply {
                                // Each cell's basis is 30% of the line, so three cells take 90%,
                                // which leaves no room for a fourth cell at that size. This is how
                                // each item ends up on its own line.
                                flexBasisPercent = 0.3f
                            }
                    setPadding(SizeUtils.dp2px(10f), 0, 0, 0)
                    gravity = Gravity.CENTER_VERTICAL
                    text = item.name
                })
                mBinding.studyTaskLayout.addView(TextView(this).apply {
                    layoutParams =
                        FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT).apply {
                            flexBasisPercent = 0.3f
                        }
                    gravity = Gravity.CENTER
                    text = item.ratio
                })
                mBinding.studyTaskLayout.addView(CheckBox(this).apply {
                    layoutParams = FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT)
                        .apply {
                            flexBasisPercent = 0.3f
                        }
                    // Removing the default button drawable leaves register_ck_protocol, drawn on
                    // the left, as the only check mark.
                    buttonDrawable = null;
                    compoundDrawablePadding = SizeUtils.dp2px(10f)
                    setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.register_ck_protocol,
                        0,
                        0,
                        0
                    )
                    setPadding(SizeUtils.dp2px(10f), 0, 0, 0)
                    setTextColor(ContextCompat.getColor(this@MyScoreDailyTaskActivity, R.color.C2))
                    textSize = 12f
                    gravity = Gravity.CENTER_VERTICAL
                    text = item.status_name
                    isChecked = item.status
                    // The box cannot be toggled by the user, so its checked state comes only from
                    // item.status.
                    isClickable = false
                })
            }
            // Other tasks are rebuilt with the same three-cell layout as the study tasks, also
            // cleared first.
            mBinding.otherTaskLayout.removeAllViews()
            taskDetail.data?.other?.forEachIndexed { _, item ->
                mBinding.otherTaskLayout.addView(TextView(this).apply {
                    layoutParams =
                        FlexboxLayout.LayoutParams(
                            FlexboxLayout.LayoutParams.WRAP_CONTENT,
                            SizeUtils.dp2px(30f)
                        ).apply {
                            flexBasisPercent = 0.3f
                        }
                    setPadding(SizeUtils.dp2px(10f), 0, 0, 0)
                    gravity = Gravity.CENTER_VERTICAL
                    text = item.name
                })
                mBinding.otherTaskLayout.addView(TextView(this).apply {
                    layoutParams =
                        FlexboxLayout.LayoutParams(
                            FlexboxLayout.LayoutParams.WRAP_CONTENT,
                            FlexboxLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            flexBasisPercent = 0.3f
                        }
                    gravity = Gravity.CENTER
                    text = item.ratio
                })
                mBinding.otherTaskLayout.addView(CheckBox(this).apply {
                    layoutParams =
                        FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT)
                            .apply {
                                flexBasisPercent = 0.3f
                            }

                    buttonDrawable = null;
                    compoundDrawablePadding = SizeUtils.dp2px(10f)
                    setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.register_ck_protocol,
                        0,
                        0,
                        0
                    )
                    setPadding(SizeUtils.dp2px(10f), 0, 0, 0)
                    setTextColor(ContextCompat.getColor(this@MyScoreDailyTaskActivity, R.color.C2))
                    textSize = 12f
                    gravity = Gravity.CENTER_VERTICAL
                    text = item.status_name
                    isChecked = item.status
                    // Here too the checked state reflects the server only, since taps are ignored.
                    isClickable = false
                })
            }
        }
    }
}

/*
 * Shows the user's invite code, animates the code views onto the screen, and lets the user share
 * an invitation link or enlarge the code image. Sharing is blocked until codeLoaded is true, which
 * the presenter callback sets after writing the code into the view. Two ExpectAnim chains run at
 * start: the first puts the views off-screen at once, and the second slides them back. codeAnim
 * and the image view's tag work together to track the enlarge toggle: the tag becomes "end" when
 * the enlarge animation finishes and "wait" after it is reset.
 */
package oblavio.com.education.ui.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.animation.OvershootInterpolator

import androidx.core.content.ContextCompat

import com.github.florent37.expectanim.ExpectAnim
import com.github.florent37.expectanim.core.Expectations
import com.github.florent37.expectanim.core.custom.TextColorAnimExpectation
import com.github.florent37.expectanim.core.scale.ScaleAnimExpectationValues
import com.github.library.utils.ext.applyStatusBarBlack
import com.github.library.utils.ext.applyStatusMargin
import com.github.library.utils.ext.setOnClickLimitListener
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

import oblavio.com.education.R
import oblavio.com.education.api.ApiPath
import oblavio.com.education.databinding.ActivityInviteCodeBinding
import oblavio.com.education.ui.base.BaseActivity
import oblavio.com.education.ui.presenter.MyScorePresenter
import oblavio.com.education.utils.AccountUtil
import oblavio.com.education.utils.MobEvent
import oblavio.com.education.utils.ThirdShareUtil
import java.net.URLEncoder

class MyScoreInviteActivity : BaseActivity<MyScorePresenter, ActivityInviteCodeBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_invite_code
    }

    /**
     * Holds the enlarge animation so a later tap can reset it; it stays null until the image is
     * first tapped.
     */
    var codeAnim: ExpectAnim? = null
    private var titleBarShareView: View? = null
    /**
     * Stays false until the invite request returns, which keeps the share button from building a
     * link with an empty code.
     */
    private var codeLoaded = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStatusBarBlack()
        mBinding.mContain.applyStatusMargin()
        mTitlebar?.let {
            it.setTitle(R.string.my_score_invite_title)
            it.addLeftImageButton(R.mipmap.ic_nav_back, -1)?.setOnClickListener {
                finish()
            }
        } ?: return

        mBinding.mStart.setOnClickListener {
            if (!codeLoaded) return@setOnClickListener
            MobEvent(this, "point_share")
            // The share link carries the user's nickname and the code text on screen, and is only
            // built once the invite request has returned the code.
            var url = "${ApiPath.getApiPath()}//app/invitation?name=${URLEncoder.encode(AccountUtil.account.nick.toString(), "UTF-8")}&code=${mBinding.code.text}"
            // The share icon is decoded again on every tap and passed to the sheet as the share
            // thumbnail.
            var bd = BitmapFactory.decodeResource(resources, R.mipmap.ic_share)
            showShareBottomDialog("优课App下载", "助力好友学习大学课程又领取福利", url, bd)
        }
        // The code is written before codeLoaded is set, because the share handler reads the code
        // back from the view rather than from this callback.
        mPresenter.MyScoreInvisit(this) {
            mBinding.code.text = it
            codeLoaded = true
        }
        // setNow applies the end state at once without animating, so the label, code and button
        // start above the top edge and the image and its caption start below the bottom edge.
        ExpectAnim().expect(mBinding.codeLabel)
                .toBe(Expectations.outOfScreen(Gravity.TOP))
                .expect(mBinding.code)
                .toBe(Expectations.outOfScreen(Gravity.TOP))
                .expect(mBinding.mStart)
                .toBe(Expectations.outOfScreen(Gravity.TOP))
                .expect(mBinding.codeIv)
                .toBe(Expectations.outOfScreen(Gravity.BOTTOM))
                .expect(mBinding.codeTv)
                .toBe(Expectations.outOfScreen(Gravity.BOTTOM))
                .toAnimation()
                .setNow();
        // Moves the same five views back to their layout positions over 1000 ms, and the overshoot
        // interpolator makes them go slightly past and settle.
        ExpectAnim().expect(mBinding.codeLabel)
                .toBe(Expectations.atItsOriginalPosition(), Expectations.visible())
                .expect(mBinding.code)
                .toBe(Expectations.atItsOriginalPosition(), Expectations.visible())
                .expect(mBinding.mStart)
                .toBe(Expectations.atItsOriginalPosition(), Expectations.visible())
                .expect(mBinding.codeIv)
                .toBe(Expectations.atItsOriginalPosition(), Expectations.visible())
                .expect(mBinding.codeTv)
                .toBe(Expectations.atItsOriginalPosition(), Expectations.visible())
                .toAnimation()
                .setDuration(1000)
                .setInterpolator(OvershootInterpolator())
                .start();

        // Tapping the code image toggles between the enlarged layout and the original one
        mBinding.codeIv.setOnClickLimitListener(500) {
            // A tag of "end" means the enlarged layout is showing, and a tap resets it to the
            // original layout. While the animation is still playing, the tap is ignored, and the
            // tag stays "end".
            if (mBinding.codeIv.tag == "end") {
                codeAnim?.apply {
                    if (!isPlaying) {
                        reset()
                        mBinding.codeIv.tag = "wait"
                    }
                }
                return@setOnClickLimitListener
            }
            // If the tag is null (first tap) or "wait", a new animation is built. It centers the
            // image and scales it 2x, moves the line to 130 dp from the top, and puts the label
            // and code at the top left (16 dp in, 50 dp down). It also recolors the code, places
            // the button on the right between the label's top and the code's bottom, and moves the
            // caption 20 dp past the bottom edge.
            codeAnim = ExpectAnim()
                    .expect(mBinding.codeIv)
                    .toBe(Expectations.centerInParent(true, true))

                    .expect(mBinding.codeIv)
                    .toBe(
                            ScaleAnimExpectationValues(2.0f, 2.0f, null, null)
                    )
                    .expect(mBinding.line)
                    .toBe(Expectations.topOfParent().withMarginDp(130F))
                    .expect(mBinding.codeLabel)
                    .toBe(
                            Expectations.leftOfParent().withMarginDp(16F),
                            Expectations.topOfParent().withMarginDp(50F)
                    )
                    .expect(mBinding.code)
                    .toBe(
                            Expectations.leftOfParent().withMarginDp(16F),
                            Expectations.belowOf(mBinding.codeLabel),
                            TextColorAnimExpectation(ContextCompat.getColor(this@MyScoreInviteActivity, R.color.A1))
                    )
                    .expect(mBinding.mStart)
                    .toBe(
                            Expectations.alignBottom(mBinding.code),
                            Expectations.alignTop(mBinding.codeLabel),
                            Expectations.rightOfParent().withMarginDp(16F)
                    )
                    .expect(mBinding.codeTv)
                    .toBe(Expectations.bottomOfParent().withMarginDp(-20F))
                    .toAnimation()
                    .setDuration(500)
            // The tag is set to "end" only when the animation finishes, so the reset branch above
            // can only run after a full enlarge.
            codeAnim!!
                    .addEndListener {
                        mBinding.codeIv.tag = "end"
                    }
                    .start()
        }
    }

    /**
     * Builds a one-row grid sheet with three share targets, tagged 0, 1 and 2. Each passes the
     * same title, subtitle, link and bitmap to ThirdShareUtil.
     */
    private fun showShareBottomDialog(title: String, subTitle: String, targetUrl: String, imageUrl: Bitmap) {
        QMUIBottomSheet.BottomGridSheetBuilder(this)
                .addItem(
                        R.mipmap.ic_cert_share_wx,
                        getString(R.string.menu_cert_share_wx), 0, QMUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE
                )
                .addItem(
                        R.mipmap.ic_cert_share_friend,
                        getString(R.string.menu_cert_share_friend), 1, QMUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE
                )
                .addItem(
                        R.mipmap.ic_cert_share_qq,
                        getString(R.string.menu_cert_share_qq), 2, QMUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE
                )
                .setOnSheetItemClickListener(object : QMUIBottomSheet.BottomGridSheetBuilder.OnSheetItemClickListener {
                    override fun onClick(dialog: QMUIBottomSheet, itemView: View) {
                        dialog.dismiss()
                        // The view's tag is the Int given to addItem above; a tag other than 0–2
                        // closes the sheet without sharing.
                        val tag = itemView.tag as Int
                        when (tag) {
                            0 -> {
                                ThirdShareUtil.shareWechat(this@MyScoreInviteActivity, title, subTitle, targetUrl, imageUrl)
                            }
                            1 -> {
                                ThirdShareUtil.shareFriendCircle(this@MyScoreInviteActivity, title, subTitle, targetUrl, imageUrl)
                            }
                            2 -> {
                                ThirdShareUtil.shareQQ(this@MyScoreInviteActivity, title, subTitle, targetUrl, imageUrl)
                            }
                        }
                    }
                })
                .build().show()
    }
}

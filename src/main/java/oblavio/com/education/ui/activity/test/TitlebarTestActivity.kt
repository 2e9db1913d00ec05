/*
 * Sets up five QMUI top bars and the menus they open: the base class's mTitlebar plus four bars
 * from the layout binding. Every back button finishes the activity, and right-hand buttons open a
 * bottom-sheet list, a bottom-sheet grid or a list popup. The popup lives in mListPopup, which
 * initListPopupIfNeed creates on first use and later taps reuse, so the click handler must call
 * that function before touching the field. Choosing an item dismisses the sheet or popup, and the
 * sheets also show a toast.
 */
package oblavio.com.education.ui.activity.test

import android.os.Bundle
import android.widget.AdapterView
import android.widget.Toast
import com.blankj.utilcode.util.SizeUtils
import com.github.library.utils.ext.toast
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.qmuiteam.qmui.widget.popup.QMUIPopup
import com.pelnerix.mvp_core.base.defaults.EmptyPresenter
import oblavio.com.education.R
import oblavio.com.education.databinding.ActivityTitlebarTestBinding
import oblavio.com.education.ui.base.BaseActivity
import oblavio.com.education.ui.base.QMUIPopupExt
import oblavio.com.education.ui.widget.MyAdapter

class TitlebarTestActivity : BaseActivity<EmptyPresenter, ActivityTitlebarTestBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_titlebar_test
    /**
     * Null until the first tap on the fifth bar's menu; after that, the same popup is shown on
     * every tap.
     */
    private var mListPopup: QMUIPopup? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the base class has no title bar, onCreate returns here and none of the bound bars
        // below get buttons or titles.
        val tb1 = mTitlebar ?: return
        val activity = this
        tb1.addLeftBackImageButton().setOnClickListener { activity.finish() }
        tb1.setTitle("标题")

        // Local names are offset by one from the binding names, so tb2 is binding tb1 and so on,
        // up to tb5 as binding tb4.
        val tb2 = mBinding.tb1
        tb2.addLeftBackImageButton().setOnClickListener { activity.finish() }
        tb2.setTitle("标题")
        tb2.setSubTitle("子标题")

        val tb3 = mBinding.tb2
        tb3.addLeftBackImageButton().setOnClickListener { activity.finish() }
        tb3.setTitle("标题")
        tb3.addRightImageButton(R.mipmap.icon_topbar_overflow,-1).setOnClickListener { activity.showBottomSheetList() }

        val tb4 = mBinding.tb3
        tb4.addLeftBackImageButton().setOnClickListener { activity.finish() }
        tb4.addRightTextButton("菜单",-1).setOnClickListener { activity.showSimpleBottomSheetGrid() }

        val tb5 = mBinding.tb4
        tb5.addLeftTextButton("返回",-1).setOnClickListener { activity.finish() }
        tb5.addRightTextButton("菜单",-1).setOnClickListener { v ->
            activity.initListPopupIfNeed()
            // The non-null assertions hold because initListPopupIfNeed has just assigned the
            // field, and these settings are reapplied before every show.
            mListPopup!!.animStyle(2)
            mListPopup!!.preferredDirection(0)
            // -5 * 5 gives -25 dp, which is converted to pixels for this display before it is used
            // as the offset.
            mListPopup!!.offsetYIfBottom(QMUIDisplayHelper.dp2px(activity, -5 * 5))
            mListPopup!!.show(v)
        }
    }

    private fun initListPopupIfNeed() {
        if (mListPopup == null) {
            val data = arrayOf("Item 1", "Item 2", "Item 3", "Item 4", "Item 5").toList()
            val adapter = MyAdapter(this, data)
            val activity = this
            // Both sizes are converted from dp to pixels (150 dp and 200 dp), and any item click
            // just dismisses the popup without using the position.
            mListPopup = QMUIPopupExt.listPopup(this,
                    QMUIDisplayHelper.dp2px(this, 150), QMUIDisplayHelper.dp2px(this, 200),
                    adapter, AdapterView.OnItemClickListener { parent, view, position, id ->
                activity.mListPopup!!.dismiss()
            })
            mListPopup!!.offsetYIfTop(SizeUtils.dp2px(0f))
            mListPopup?.preferredDirection(0)
        }
    }

    private fun showBottomSheetList() {
        val activity = this
        QMUIBottomSheet.BottomListSheetBuilder(this)
                .addItem("选项一")
                .addItem("选项二")
                .addItem("选项三")
                .addItem("选项四")
                .setOnSheetItemClickListener { dialog, itemView, position, tag ->
                    dialog.dismiss()
                    // Positions 0 to 3 match the four items in the order they were added, so each
                    // one toasts its own index.
                    if (position in 0..3) {
                        activity.toast(position.toString())
                    }
                }
                .build()
                .show()
    }
    private fun showSimpleBottomSheetGrid() {
        QMUIBottomSheet.BottomGridSheetBuilder(this)
                .addItem(R.mipmap.icon_more_operation_share_friend, "分享到微信", 0, 0)
                .addItem(R.mipmap.icon_more_operation_share_moment, "分享到朋友圈", 1, 0)
                .addItem(R.mipmap.icon_more_operation_share_weibo, "分享到微博", 2, 0)
                .setOnSheetItemClickListener { dialog, itemView ->
                    dialog.dismiss()
                    // The third addItem argument is the tag read here, 0 to 2 for the three items;
                    // a tag that is not an Int would make the cast throw.
                    when (itemView.tag as Int) {
                        0 -> Toast.makeText(this, "分享到微信", Toast.LENGTH_SHORT).show() // 第一个 Item 被点击了
                        1 -> Toast.makeText(this, "分享到朋友圈", Toast.LENGTH_SHORT).show() // 第二个 Item 被点击了
                        2 -> Toast.makeText(this, "分享到微博", Toast.LENGTH_SHORT).show() // 第三个 Item 被点击了
                        else -> {
                        }
                    }
                }
                .build()
                .show()
    }

}

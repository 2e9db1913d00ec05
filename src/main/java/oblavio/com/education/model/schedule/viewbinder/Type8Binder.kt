/*
 * Binds a tree-list row whose node holds a Type8 to an auto-scrolling, looping banner of
 * advertisement images. Each bind restyles the UltraViewPager and its dot indicator, then installs
 * a new PagerAdapter that reads the node's item list. The adapter builds a rounded image view for
 * each page and removes it in destroyItem. Tapping a page logs "class_table_ad" and opens that
 * item's h5 url in a web view, but only when the url is non-empty.
 */
package oblavio.com.education.model.schedule.viewbinder

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import com.blankj.utilcode.util.SizeUtils
import com.github.library.utils.ext.show
import com.github.library.widget.java.banner.UltraViewPager
import com.github.library.widget.java.treelist.TreeNode
import com.github.library.widget.java.treelist.TreeViewBinder
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import oblavio.com.education.R
import oblavio.com.education.model.AdvertisementItem
import oblavio.com.education.model.schedule.bean.Type8
import oblavio.com.education.ui.activity.routerWebView
import oblavio.com.education.utils.MobEvent

class Type8Binder : TreeViewBinder<Type8Binder.ViewHolder>() {
    class ViewHolder(rootView: View) : TreeViewBinder.ViewHolder(rootView) {
        val mBanner: UltraViewPager = rootView.findViewById(R.id.mBanner)
    }

    override fun provideViewHolder(itemView: View): ViewHolder = ViewHolder(itemView)

    override fun bindView(holder: ViewHolder, position: Int, node: TreeNode<*>) {
        // The cast throws ClassCastException if the node holds anything other than a Type8, so
        // this binder only works for Type8 nodes.
        val type = node.content as Type8
        val mBanner = holder.mBanner
        mBanner.scrollMode = UltraViewPager.ScrollMode.HORIZONTAL
        // The indicator is created here and then styled by the chained calls below; build() at the
        // end of the chain applies the settings.
        mBanner.initIndicator()
        mBanner.indicator
                .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .setFocusColor(android.graphics.Color.parseColor("#0b99ff"))
                .setNormalColor(android.graphics.Color.WHITE)
                .setRadius(SizeUtils.dp2px(3f))
                .setIndicatorPadding(SizeUtils.dp2px(7f))
                .setGravity(Gravity.CENTER_HORIZONTAL.or(Gravity.BOTTOM))
                .setMargin(0, 0, 0, SizeUtils.dp2px(7f))
                .build()
        mBanner.isInfiniteLoop = true
        // The next page is shown every 4000 milliseconds.
        mBanner.setAutoScroll(4000)
        // A fresh adapter is made on every bind and captures this node's type, so a recycled
        // holder shows the current node's items rather than the previous node's.
        mBanner.adapter = object : PagerAdapter() {
            override fun isViewFromObject(view: View, any: Any): Boolean {
                // Pages are identified by the view itself, because instantiateItem returns the
                // view it added.
                return view == any
            }

            override fun getCount(): Int {
                // An empty item list gives zero pages.
                return type.item.size
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val view = QMUIRadiusImageView(container.context)
                view.scaleType = ImageView.ScaleType.CENTER_CROP
                view.setCornerRadius(SizeUtils.dp2px(5f))
                view.setCircle(false)
                view.setSelectedMaskColor(android.graphics.Color.parseColor("#EEEEF0"))
                container.addView(view, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                view.show(type.item[position].app_img_url)
                // The item is captured per page, so a tap on page 2 opens item 2's url.
                val item: AdvertisementItem = type.item[position]
                view.setOnClickListener {
                    // With a null or empty url the tap does nothing, and no event is logged.
                    if (!TextUtils.isEmpty(item.app_h5_url)) {
                        MobEvent(mBanner.context, "class_table_ad")
                        routerWebView(
                                mBanner.context,
                                item.app_h5_url,
                                item.title,
                                "true",
                                "false",
                                "class_table_ad_time"
                        )
                    }
                }
                return view
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                // The cast holds because instantiateItem always returns the QMUIRadiusImageView it
                // added to the container.
                container.removeView((obj as View))
            }
        }
    }

    override fun onPaddingHeight(holder: ViewHolder, height: Int) {
        super.onPaddingHeight(holder, height)
        // This runs after super, so the row ends up with zero padding whatever the base call set.
        holder.itemView.setPadding(0, 0, 0, 0)
    }

    override fun getLayoutId(): Int = R.layout.item_schedule_type8

}

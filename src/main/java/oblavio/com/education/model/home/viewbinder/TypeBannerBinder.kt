/*
 * Binds a TypeBanner row to an UltraViewPager carousel. Each bind sets up horizontal scrolling,
 * the page indicator, infinite looping and auto scroll, then installs a new PagerAdapter over the
 * row's advertisement list. The adapter builds one rounded image view per page and loads its image
 * from app_img_url. Tapping a page logs an event and opens app_h5_url in the web view when that
 * URL is not empty. The adapter adds and removes its own pages in the pager container. The row's
 * padding is reset to zero after the base class applies its own.
 */
package oblavio.com.education.model.home.viewbinder

import android.graphics.Color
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
import oblavio.com.education.model.home.bean.TypeBanner
import oblavio.com.education.ui.activity.routerWebView
import oblavio.com.education.utils.MobEvent

class TypeBannerBinder : TreeViewBinder<TypeBannerBinder.ViewHolder>() {

    override fun provideViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun bindView(holder: ViewHolder, position: Int, node: TreeNode<*>) {
        // The node content is cast without a check, so this binder must only be registered for
        // nodes that hold a TypeBanner.
        val banner = node.content as TypeBanner
        val mBanner = holder.mBanner
        mBanner.run {
            scrollMode = UltraViewPager.ScrollMode.HORIZONTAL
            // The indicator is created first so that the chained settings below, which end with
            // build(), have an indicator to act on.
            initIndicator()
            indicator.setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                    .setFocusColor(Color.parseColor("#0b99ff"))
                    .setNormalColor(Color.WHITE)
                    .setRadius(SizeUtils.dp2px(3f))
                    .setIndicatorPadding(SizeUtils.dp2px(7f))
                    .setGravity(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM)
                    .setMargin(0, 0, 0, SizeUtils.dp2px(7f))
                    .build()
            // With infinite looping on, the carousel wraps from the last page back to the first
            // instead of stopping at the end.
            infiniteLoop = true
            setAutoScroll(4000)
            // A fresh adapter is created on every bind, so a recycled holder always shows the list
            // of the node it was just bound to.
            adapter = object : PagerAdapter() {
                override fun isViewFromObject(view: View, obj: Any): Boolean {
                    // Pages are keyed by the view itself, because instantiateItem returns the same
                    // view it added to the container, so an identity check is enough.
                    return view == obj
                }

                override fun getCount(): Int {
                    // The page count is the size of the advertisement list, so an empty list gives
                    // zero pages.
                    return banner.item.size
                }

                override fun instantiateItem(container: ViewGroup, position: Int): Any {
                    return QMUIRadiusImageView(container.context).apply {
                        scaleType = ImageView.ScaleType.CENTER_CROP
                        setCornerRadius(SizeUtils.dp2px(5f))
                        setCircle(false)
                        setSelectedMaskColor(Color.parseColor("#EEEEF0"))
                        // -1 is MATCH_PARENT for both width and height, so each image fills its
                        // pager page.
                        container.addView(this@apply, LinearLayout.LayoutParams(-1, -1))
                        show(banner.item[position].app_img_url)
                        val item = banner.item[position]
                        setOnClickListener {
                            // TextUtils.isEmpty treats null and empty alike, so tapping an item
                            // without a link does nothing. Otherwise the event is logged before
                            // the web view opens with the item title.
                            if (!TextUtils.isEmpty(item.app_h5_url)) {
                                MobEvent(mBanner.context, "class_table_ad")
                                mBanner.context.routerWebView(item.app_h5_url,
                                        item.title, "true", "false", "class_table_ad_time")
                            }
                        }
                    }
                }

                override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                    // Removes the page view that instantiateItem added, keeping the container in
                    // step with the pager's add and remove calls.
                    container.removeView(`object` as View)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_home_banner
    }

    /**
     * Because super runs first, its padding is replaced by zero on every side.
     */
    public override fun onPaddingHeight(holder: ViewHolder, height: Int) {
        super.onPaddingHeight(holder, height)
        holder.itemView.setPadding(0, 0, 0, 0)
    }

    /**
     * Looks up the pager by id once, when the holder is created, so binds can reuse it.
     */
    class ViewHolder(rootView: View) : TreeViewBinder.ViewHolder(rootView) {
        val mBanner: UltraViewPager = rootView.findViewById(R.id.mBanner)

    }

}

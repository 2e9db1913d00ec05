/*
 * Shows a small settings panel whose single switch controls whether product prices are visible in
 * the live show, keeping the switch and the live-room value in sync in both directions. The view
 * binding and a disposable container are created in init and released in onDestroyView. Tapping
 * the close icon hands this fragment to closeListener, so the host decides how to dismiss it.
 */
package com.baijiayun.liveuibase.liveshow.shop

import android.view.View
import androidx.fragment.app.Fragment
import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.dp
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.liveuibase.databinding.BjyBaseFragmentProductSettingBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class ProductSettingFragment : BasePadFragment() {
    private var disposables: CompositeDisposable? = null
    private var _binding: BjyBaseFragmentProductSettingBinding? = null
    /**
     * Throws if read before init has bound the view or after onDestroyView has cleared it.
     */
    private val binding get() = _binding!!

    /**
     * Called with this fragment when the close icon is tapped; if it is null, the tap does
     * nothing.
     */
    var closeListener: ((Fragment) -> Unit)? = null

    override fun getLayoutId(): Int {
        return R.layout.bjy_base_fragment_product_setting
    }

    override fun init(view: View) {
        super.init(view)
        disposables = CompositeDisposable()
        _binding = BjyBaseFragmentProductSettingBinding.bind(view)
        // Rounds only the top corners by 8dp and leaves the bottom corners square.
        binding.root.background =
            DrawableBuilder()
                .solidColor(
                    ThemeDataUtil.getColorFromThemeConfigByAttrId(
                        view.context,
                        R.attr.base_theme_window_bg_color
                    )
                )
                .cornerRadii(8.dp, 8.dp, 0, 0).build()

        binding.swPrice.isChecked = routerViewModel.liveRoom.liveShowVM.isProductPriceVisible
        binding.swPrice.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked != routerViewModel.liveRoom.liveShowVM.isProductPriceVisible) {
                routerViewModel.liveRoom.liveShowVM.isProductPriceVisible = isChecked
            }
        }

        binding.ivClose.setOnClickListener {
            closeListener?.invoke(this)
        }

        // Updates the switch when the price visibility changes elsewhere; it switches to the main
        // thread because it touches a view.
        disposables?.addAll(
            routerViewModel.liveRoom.liveShowVM.observableOfProductPriceVisible
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { binding.swPrice.isChecked = it }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The subscription is disposed before the binding is cleared, so a late emission cannot
        // reach a null binding.
        RxUtils.dispose(disposables)
        _binding = null
    }
}

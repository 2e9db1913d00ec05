package com.baijiayun.liveuibase.handsuplist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.livebase.base.BaseViewModelFactory
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.databinding.BjyPadItemHandsupBinding
import com.baijiayun.liveuibase.databinding.FragmentHandsupListBinding
import com.baijiayun.liveuibase.utils.LinearLayoutWrapManager
import com.baijiayun.liveuibase.utils.getRouterViewModel

open class HandsUpListFragment : BaseDialogFragment() {
    companion object {
        fun newInstance(): HandsUpListFragment {
            return HandsUpListFragment()
        }
    }

    private val handsUpAdapter by lazy { HandsUpAdapter() }
    private val handsUpViewModel by lazy {
        getRouterViewModel()?.let { routerViewModel ->
            ViewModelProvider(this, BaseViewModelFactory {
                HandsUpViewModel(routerViewModel, routerViewModel.handsupList)
            }).get(HandsUpViewModel::class.java)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_handsup_list
    }

    override fun init(savedInstanceState: Bundle?, arguments: Bundle?) {
        hideTitleBar()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.background = ThemeDataUtil.getCommonWindowBg(view.context);
        `$`.id(R.id.iv_dialog_close).clicked {
            dismissAllowingStateLoss()
        }
        contentView?.let { DataBindingUtil.bind<FragmentHandsupListBinding>(it) }?.apply {
            lifecycleOwner = this@HandsUpListFragment
            viewmodel = handsUpViewModel
        }

        handsUpViewModel?.subscribe()
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutWrapManager(this@HandsUpListFragment.context)
            adapter = handsUpAdapter
        }
        observeActions()
    }

    fun showCloseImageView(visible: Boolean) {
        `$`.id(R.id.iv_dialog_close).visibility(if (visible) View.VISIBLE else View.GONE)
    }

    private fun observeActions() {
        handsUpViewModel?.handsupList?.observe(this) {
            handsUpAdapter.notifyDataSetChanged()
        }
    }

    inner class HandsUpAdapter : RecyclerView.Adapter<ViewHolder>() {
        override fun onCreateViewHolder(container: ViewGroup, viewType: Int): ViewHolder {
            val dataBinding = DataBindingUtil.inflate<BjyPadItemHandsupBinding>(
                    LayoutInflater.from(context),
                    R.layout.bjy_pad_item_handsup, container, false)
            return ViewHolder(dataBinding, dataBinding.root)
        }

        override fun onBindViewHolder(viewholder: ViewHolder, i: Int) {
            viewholder.dataBinding.viewmodel = handsUpViewModel?.get(i)
            viewholder.dataBinding.handsupViewModel = handsUpViewModel
            viewholder.dataBinding.executePendingBindings()
        }

        override fun getItemCount(): Int {
            return handsUpViewModel?.handsupList?.value?.size ?: 0;
        }
    }

    class ViewHolder constructor(val dataBinding: BjyPadItemHandsupBinding, itemView: View)
        : RecyclerView.ViewHolder(itemView) {

    }
}

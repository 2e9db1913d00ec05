package com.baijiayun.videoplayer.ui.videoplayer

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.baijiayun.glide.Glide
import com.baijiayun.livebase.base.BaseFragment
import com.baijiayun.livebase.widgets.BaseMessageSendFragment
import com.baijiayun.videoplayer.ui.R
import com.baijiayun.videoplayer.ui.databinding.BjyPbItemCommentBinding
import com.baijiayun.videoplayer.ui.widget.VideoMessageSendFragment
import com.scwang.smartrefresh.layout.api.RefreshLayout

class CommentFragment : BaseFragment(), CommentContract.View {

    private var adapter: CommentAdapter? = null
    private var presenter: CommentContract.Presenter? = null
    private var messageSendFragment: VideoMessageSendFragment? = null

    private fun dismissDialog(dialogFragment: DialogFragment) {
        childFragmentManager.findFragmentByTag(dialogFragment::class.java.simpleName)?.run {
            if (this is DialogFragment) {
                dismissAllowingStateLoss()
            }
        }
    }

    private fun showDialog(dialogFragment: DialogFragment): Boolean {
        dismissDialog(dialogFragment)
        return try {
            dialogFragment.show(childFragmentManager, dialogFragment::class.java.simpleName)
            childFragmentManager.executePendingTransactions()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    override fun getLayoutId() = R.layout.bjy_pb_fragment_comment

    override fun getViewContext() = this.context

    @SuppressLint("NotifyDataSetChanged")
    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        this.presenter?.let {
            adapter = CommentAdapter(context, it)
            (`$`.id(R.id.comment_recycler).view() as RecyclerView).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = this@CommentFragment.adapter
            }
        }
        updateView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        messageSendFragment?.dismissAllowingStateLoss()
        messageSendFragment = null
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        `$`.id(R.id.open_comment_tv).clicked { onOpenCommentClick() }
        `$`.id(R.id.open_comment_expression_iv).clicked {
            onOpenExpressionClick()
        }
        (`$`.id(R.id.refreshLayout).view() as RefreshLayout).apply {
            setOnRefreshListener {
                setNoMoreData(false)
                presenter?.refreshComments()
                finishRefresh()
            }
            setOnLoadMoreListener {
                presenter?.loadMoreComments()
                finishLoadMore()
                if (presenter?.hasMore() == false) {
                    setNoMoreData(true)
                }
            }
        }
    }

    override fun showMessage(message: String?) {
        showToast(message)
    }

    override fun updateDelete(position: Int) {
        adapter?.notifyDataSetChanged()
    }

    override fun updateLike(position: Int) {
        adapter?.notifyItemChanged(position)
    }

    override fun updateList() {
        presenter?.let {
            if (it.getComments().size == 0) {
                `$`.id(R.id.comment_recycler).visibility(View.GONE)
                `$`.id(R.id.comment_empty_iv).visibility(View.VISIBLE)
                `$`.id(R.id.comment_empty_tv).visibility(View.VISIBLE)
            } else {
                `$`.id(R.id.comment_recycler).visibility(View.VISIBLE)
                `$`.id(R.id.comment_empty_iv).visibility(View.GONE)
                `$`.id(R.id.comment_empty_tv).visibility(View.GONE)
            }
            adapter?.notifyDataSetChanged()
        }
    }

    override fun updateView() {
        (`$`.id(R.id.refreshLayout).view() as RefreshLayout).setNoMoreData(presenter?.hasMore() == false)
    }

    override fun setPresenter(presenter: CommentContract.Presenter) {
        setBasePresenter(presenter)
        this.presenter = presenter
    }

    private fun onOpenCommentClick() {
        presenter?.let { presenter ->
            messageSendFragment = VideoMessageSendFragment.newInstance()
            messageSendFragment?.let {
                it.setCallback(object : BaseMessageSendFragment.Callback {
                    override fun sendMessage(msg: String) {
                        this@CommentFragment.presenter?.sendComment(msg)
                    }
                })
                it.setEmojiList(presenter.getExpressions())
                showDialog(it)
            }
        }
    }

    private fun onOpenExpressionClick() {
        presenter?.let { presenter ->
            messageSendFragment = VideoMessageSendFragment.newInstance(true)
            messageSendFragment?.let {
                it.setCallback(object : BaseMessageSendFragment.Callback {
                    override fun sendMessage(msg: String) {
                        this@CommentFragment.presenter?.sendComment(msg)
                    }
                })
                it.setEmojiList(presenter.getExpressions())
                showDialog(it)
            }
        }
    }

    class CommentAdapter(val context: Context?, val presenter: CommentContract.Presenter) :
        RecyclerView.Adapter<CommentAdapter.ViewHolder>() {

        override fun getItemCount() = presenter.getComments().size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(BjyPbItemCommentBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.bjy_pb_item_comment, parent, false)
            ))
        }

        @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val model = presenter.getComments()[position]
            val binding = holder.binding

            if (TextUtils.isEmpty(model.avatar)) {
                binding.itemCommentAvatarIv.setImageResource(R.drawable.bjy_icon_item_comment_default_avatar)
            } else {
                Glide.with(binding.itemCommentAvatarIv.context).load(model.avatar).into(binding.itemCommentAvatarIv)
            }
            val spannableStringBuilder = SpannableStringBuilder()
            if (position == 0 && model.isTop) {
                val drawable = ContextCompat.getDrawable(binding.itemCommentContentTv.context, R.drawable.bjy_icon_item_comment_top)
                drawable?.let {
                    it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
                    spannableStringBuilder.append("top ")
                    spannableStringBuilder.setSpan(ImageSpan(it, ImageSpan.ALIGN_BOTTOM), 0, spannableStringBuilder.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            val index = spannableStringBuilder.length
            spannableStringBuilder.append(model.name).append("：")
            spannableStringBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#FF1E5EFF")), index, spannableStringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            spannableStringBuilder.append(model.comment)
            binding.itemCommentContentTv.text = spannableStringBuilder
            binding.itemCommentTimeTv.text = model.updateTime

            if (model.isLike) {
                binding.itemCommentLikeIv.setImageResource(R.drawable.bjy_icon_item_comment_like_blue)
            } else {
                binding.itemCommentLikeIv.setImageResource(R.drawable.bjy_icon_item_comment_like)
            }
            binding.itemCommentLikeIv.setOnClickListener {
                presenter.likeComment(model.id, !model.isLike, position)
            }
            binding.itemCommentDeleteIv.setOnClickListener {
                showDeleteDialog(model.id, position)
            }
            binding.itemCommentDeleteIv.visibility = if (model.currentUserComment) View.VISIBLE else View.GONE
        }

        fun showDeleteDialog(commentId: String, position: Int) {
            context?.let {
                AlertDialog.Builder(it).apply {
                    setTitle("确定删除吗？")
                    setCancelable(true)
                    setPositiveButton("确定") { dialog, which ->
                        presenter.deleteComment(commentId, position)
                        dialog.dismiss()
                    }
                    setNegativeButton("取消") { dialog, which ->
                        dialog.dismiss()
                    }
                }.create().apply {
                    show()
                    getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(it, R.color.pb_live_red))
                    getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(it, R.color.pb_live_red))
                }
            }
        }

        data class ViewHolder(val binding: BjyPbItemCommentBinding) : RecyclerView.ViewHolder(binding.root)
    }

    companion object {

        fun newInstance(): CommentFragment {
            return CommentFragment()
        }
    }
}

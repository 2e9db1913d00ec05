/*
 * Binds the leaf rows of the tree list. Each row's LevelContent type picks which nested item
 * (video, discuss, pdf or exam) supplies the title, the completion icon and the mission label.
 * bindView first sets the connector line and stores the position, then branches on type.
 * onPaddingHeight indents only the right-hand content by height. Video rows can also play a
 * one-time scale animation when the icon's tag asks for it.
 */
package oblavio.com.education.model.study.course.viewbinder

import android.graphics.Color
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.SizeUtils
import com.flyco.roundview.RoundTextView
import com.github.library.widget.java.treelist.TreeNode
import com.github.library.widget.java.treelist.TreeViewBinder

import oblavio.com.education.R
import oblavio.com.education.model.study.LevelPosition
import oblavio.com.education.model.study.course.bean.LevelContent

class LevelContentBinder : TreeViewBinder<LevelContentBinder.ViewHolder>() {
    class ViewHolder(rootView: View) : TreeViewBinder.ViewHolder(rootView) {
        val mTitle: TextView = rootView.findViewById(R.id.mTitle)
        val mCompleteIcon: ImageView = rootView.findViewById(R.id.mCompleteIcon)
        val mItemLabel: RoundTextView = rootView.findViewById(R.id.mItemLabel)
        val mMissionLabel: RoundTextView = rootView.findViewById(R.id.mMissionLabel)
        val mRightContent: LinearLayout = rootView.findViewById(R.id.mRightContent)
        val line: View = rootView.findViewById(R.id.line)
    }

    override fun provideViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    /**
     * Rows are recycled and the when below has no else branch, so a type that matches none of the
     * constants leaves every view as the previously bound row left it.
     */
    override fun bindView(holder: ViewHolder, position: Int, node: TreeNode<*>) {
        holder.line.visibility = if ((node.content as LevelPosition).isLastPosition) View.INVISIBLE else View.VISIBLE
        (node.content as LevelPosition).position = position
        // As above, the content must be both a LevelPosition and a LevelContent.
        val content = node.content as LevelContent
        when (content.type) {
            LevelContent.TYPE_VIDEO -> {
                holder.mCompleteIcon.visibility = View.VISIBLE
                // A playing video shows the playing icon instead of its completion state;
                // completion is shown only when the video is not playing.
                if (content.video.isPlaying) {
                    holder.mCompleteIcon.setImageResource(R.mipmap.ic_study_video_playing)
                    // an "anim" tag requests a one-time pop-in of the playing icon
                    if (holder.mCompleteIcon.tag == "anim") {
                        // Clearing the tag before animating means later rebinds of this view skip
                        // the pop-in unless the tag is set again.
                        holder.mCompleteIcon.tag = null
                        // Starting at 0.7 scale and animating to 1.0 over 300 ms with an overshoot
                        // makes the icon briefly grow past full size before it settles.
                        holder.mCompleteIcon.scaleX = 0.7f
                        holder.mCompleteIcon.scaleY = 0.7f
                        holder.mCompleteIcon.animate().scaleX(1.0f).scaleY(1.0f).setInterpolator(OvershootInterpolator()).setDuration(300).start()
                    }
                } else {
                    holder.mCompleteIcon.setImageResource(if (content.video.isComplete) R.mipmap.ic_study_course_complete else R.mipmap.ic_study_course_un_complete)
                }
                holder.mItemLabel.delegate.setBackgroundColor(holder.itemView.context.resources.getColor(R.color.colorPrimary))
                holder.mItemLabel.text = holder.itemView.context.getString(R.string.my_study_label_video)
                holder.mMissionLabel.visibility = if (content.video.isMission) View.VISIBLE else View.GONE
                holder.mTitle.text = content.video.title
            }
            LevelContent.TYPE_DISCUSS -> {
                // INVISIBLE keeps the icon's space, so discuss titles stay aligned with video and
                // exam titles.
                holder.mCompleteIcon.visibility = View.INVISIBLE
                holder.mItemLabel.delegate.setBackgroundColor(holder.itemView.context.resources.getColor(R.color.colorPrimary))
                holder.mItemLabel.text = holder.itemView.context.getString(R.string.my_study_label_discuss)
                holder.mMissionLabel.visibility = if (content.discuss.isMission) View.VISIBLE else View.GONE
                holder.mTitle.text = content.discuss.title
            }
            LevelContent.TYPE_PDF -> {
                holder.mCompleteIcon.visibility = View.INVISIBLE
                holder.mItemLabel.delegate.setBackgroundColor(holder.itemView.context.resources.getColor(R.color.colorPrimary))
                holder.mItemLabel.text = holder.itemView.context.getString(R.string.my_study_label_pdf)
                holder.mMissionLabel.visibility = if (content.pdf.isMission) View.VISIBLE else View.GONE
                // PDF rows use a fixed string resource as the title rather than text from the pdf
                // item.
                holder.mTitle.text = holder.itemView.context.getString(R.string.my_study_label_class_pdf)
            }
            LevelContent.TYPE_EXAMINE -> {
                holder.mCompleteIcon.visibility = View.VISIBLE
                // Exam rows show completion the same way videos do, but never a playing state.
                holder.mCompleteIcon.setImageResource(if (content.exam.isComplete) R.mipmap.ic_study_course_complete else R.mipmap.ic_study_course_un_complete)
                // Exam labels alone use a literal color instead of colorPrimary.
                holder.mItemLabel.delegate.setBackgroundColor(Color.parseColor("#ff4040"))
                holder.mItemLabel.text = holder.itemView.context.getString(R.string.my_study_label_exam)
                holder.mMissionLabel.visibility = if (content.exam.isMission) View.VISIBLE else View.GONE
                holder.mTitle.text = content.exam.title
            }
            LevelContent.TYPE_TEXT -> {
                holder.mCompleteIcon.visibility = View.INVISIBLE
                holder.mItemLabel.delegate.setBackgroundColor(holder.itemView.context.resources.getColor(R.color.colorPrimary))
                holder.mItemLabel.text = holder.itemView.context.getString(R.string.my_study_label_text)
                holder.mMissionLabel.visibility = if (content.discuss.isMission) View.VISIBLE else View.GONE
                // Text rows also use a fixed string resource as the title.
                holder.mTitle.text = holder.itemView.context.getString(R.string.my_study_label_class_text)
            }
        }
    }

    override fun onPaddingHeight(holder: ViewHolder, height: Int) {
        super.onPaddingHeight(holder, height)
        holder.itemView.setPadding(SizeUtils.dp2px(14F), 0, SizeUtils.dp2px(14F), 0)
        // Unlike the title margin in the other levels, this indent has no extra step: height 2
        // pads the right content by 16dp, and height 0 adds no padding.
        holder.mRightContent.setPadding(SizeUtils.dp2px(8F) * height, 0, 0, 0)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_study_course_level_content
    }
}

/*
 * Draws answer-ranking rows where each user not yet praised can be ticked for a praise. Three
 * lists of user numbers hold the state: selectedUsers for ticks, praisedUsers for users already
 * praised, and unpraisedUsers for ranked users still waiting. setRankList, updateAward,
 * praisedUser and row clicks move users between them. They then report a select-all status through
 * SelectedListener: 0 none, 1 some, 2 every waiting user, -1 all praised.
 */
package com.baijiayun.liveuibase.toolbox.answerer.ranking

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.livebase.models.GroupItem
import com.baijiayun.livecore.models.LPAnswerRankModel.AnswerRankContent
import com.baijiayun.livecore.models.LPGroupItem
import com.baijiayun.livecore.models.LPInteractionAwardModel
import com.baijiayun.livecore.models.LPUserAnswerDetail
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.databinding.BjyBaseAnswerWindowRankingItemBinding

/**
 * 描述：回答器排行逻辑
 */
class RankingAdapter(
    private val context: Context, lpGroupItems: List<LPGroupItem>, currentGroup: GroupItem, awardValue: LPInteractionAwardModel.AwardValue? = null,
    private val selectedListener: SelectedListener
) : RecyclerView.Adapter<RankingAdapter.RankingViewHolder>() {
    /**
     * Groups used to label rows; replaced by updateGroups, and when empty the group name is
     * hidden.
     */
    private var groupItems = lpGroupItems
    /**
     * An id of 0 counts as the all-groups view, which shows medal icons for ranks 1 to 3.
     */
    private var selectedGroupItem = currentGroup
    private var awardValue: LPInteractionAwardModel.AwardValue? = awardValue
    private val rankContents = ArrayList<AnswerRankContent>()//排行数据
    private val selectedUsers = ArrayList<String>()//点击选中用户
    private val praisedUsers = ArrayList<String>()//点赞成功用户
    /**
     * Rebuilt by setRankList from ranked users not in praisedUsers and shrunk as praise arrives;
     * select-all status compares its size with selectedUsers.
     */
    private val unpraisedUsers = ArrayList<String>()//未点赞用户
    /**
     * Looked up by user number while binding; null or a missing entry shows the wrong-answer icon.
     */
    private var answerDetailMap: Map<Any, LPUserAnswerDetail>? = null


    /**
     * 全部学生是否已点赞
     * @return 已全部点赞返回true
     */
    fun isPraisedFull(): Boolean {
        // Also true before any rank list is set, since the list starts empty.
        return unpraisedUsers.size == 0
    }

    /**
     * 允许点赞用户集合
     */
    fun getWaitPraiseList(): List<String> {
        // A copy, so the caller can keep it while the adapter changes its own selection.
        return ArrayList(selectedUsers)
    }

    /**
     * 根据id查找组
     */
    private fun findGroupItem(groupId: Int): LPGroupItem {
        // Linear search by id; with no match it returns a new group with id 0 and the all-groups
        // name, so binding always gets a name.
        for (groupItem in groupItems) {
            if (groupItem.id == groupId) {
                return groupItem
            }
        }
        var group = LPGroupItem(0)
        group.groupItemModel = GroupItem(0).apply {
            name = "全部分组"
        }
        return group
    }

    /**
     * 是否  已经点过赞了，要不就是没点
     */
    private fun hasPraise(userNumber: String): Boolean {
        // True only when a record exists for the user and its typeCount has a nonzero "praise"
        // entry; for example, a praise count of 3 gives true, while a missing or 0 entry gives
        // false.
        return !(awardValue == null || awardValue?.recordAward!!.isEmpty()
                || awardValue?.recordAward!![userNumber] == null
                || awardValue?.recordAward?.get(userNumber)?.typeCount == null
                || (awardValue?.recordAward?.get(userNumber)?.typeCount?.get("praise") ?: 0) == 0)
    }

    fun callBackSelected(selectedStatus: Int) {
        selectedListener.selected(selectedStatus)
        //全选点击状态 0未选择 1部分选择 2已选择 -1全部点赞
    }

    override fun getItemCount(): Int {
        return rankContents.size
    }

    /**
     * Only a selected user moves to praisedUsers here, but the user always leaves unpraisedUsers;
     * the status then becomes -1 if nobody waits, else 0.
     */
    fun praisedUser(userNumber: String) {
        if (selectedUsers.contains(userNumber)) {
            selectedUsers.remove(userNumber)
            praisedUsers.add(userNumber)
        }
        unpraisedUsers.remove(userNumber)
        if (isPraisedFull()) {
            selectedListener.selected(-1)
        } else {
            //全选点击状态 0未选择 1部分选择 2已选择 -1全部点赞
            selectedListener.selected(0)
        }
    }

    /**
     * 重置 用户选择 和 点赞列表
     */
    fun reset() {
        // unpraisedUsers and the rank rows stay as they are, and no redraw is requested here.
        selectedUsers.clear()
        praisedUsers.clear()
    }

    /**
     * Status 2 selects every ranked user not yet praised; any other status clears the selection.
     * Users already selected are skipped, so the list holds no duplicates and the size check
     * later can match unpraisedUsers.
     */
    fun selectAll(status: Int) {
        if (status == 2) {//完全未选择，全部选择
            for (rankContent in rankContents) {//已点赞的不重复选择
                if (!praisedUsers.contains(rankContent.userNumber) && !selectedUsers.contains(rankContent.userNumber)) {
                    selectedUsers.add(rankContent.userNumber)
                }
            }
        } else {
            selectedUsers.clear()
        }
        notifyDataSetChanged()
    }

    /**
     * 设置新的 排行集合
     */
    fun setRankList(list: List<AnswerRankContent>) {
        // praisedUsers is kept, so earlier praise still hides the tick; for example, with a
        // praised and a new list of a, b, c, only b and c wait.
        rankContents.clear()
        rankContents.addAll(list)
        //选中集合需要刷新UI，先直接清除
        selectedUsers.clear()
        unpraisedUsers.clear()
        for (answerRankContent in rankContents) {//单不在已点赞列表中，则添加进未点赞列表
            if (!praisedUsers.contains(answerRankContent.userNumber)) {
                unpraisedUsers.add(answerRankContent.userNumber)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * 点赞之后数据刷新状态
     */
    fun updateAward(value: LPInteractionAwardModel.AwardValue?) {
        awardValue = value
        // Only an award with to equal to "-1" and a non-empty toStudents moves students; any other
        // award just replaces the stored value used for scores.
        if ("-1" == awardValue?.to && awardValue?.toStudents != null && !awardValue?.toStudents!!.isEmpty()) {
            for (users in awardValue?.toStudents!!) {
                praisedUsers.add(users)
                unpraisedUsers.remove(users)
                selectedUsers.remove(users)
            }
            if (isPraisedFull()) {//已经全部点赞
                selectedListener.selected(-1)
            } else {
                // For example, with a, b, c waiting, a and b ticked, and a then praised: b and c
                // wait and b is ticked, so 1 of 2 gives status 1.
                if (selectedUsers.size == 0) {//完全未选择
                    selectedListener.selected(0)
                } else {
                    if (selectedUsers.size == unpraisedUsers.size) {//完全选择
                        selectedListener.selected(2)
                    } else {//部分选择
                        selectedListener.selected(1)
                    }
                }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * 更新答题详情
     */
    fun updateDetail(detailMap: Map<Any, LPUserAnswerDetail>?) {
        answerDetailMap = detailMap
        notifyDataSetChanged()
    }

    fun updateGroups(groups: List<LPGroupItem>, selectedGroupItem: GroupItem) {
        // No redraw here; new labels appear the next time rows bind.
        groupItems = groups
        this.selectedGroupItem = selectedGroupItem
    }

    override fun onBindViewHolder(holder: RankingViewHolder, position: Int) {
        val binding = holder.binding
        val answerRankContent = rankContents[position]
        //是否已经被点赞过
        if (praisedUsers.contains(answerRankContent.userNumber)) {
            // A praised row hides its tick and ignores clicks; otherwise the tick shows the row's
            // current selection.
            binding.viewSelect.visibility = View.INVISIBLE //隐藏选择点
            binding.root.isClickable = false
        } else {
            binding.viewSelect.visibility = View.VISIBLE //显示选择点
            binding.root.isClickable = true
            binding.viewSelect.isSelected = selectedUsers.contains(answerRankContent.userNumber)
        }
        // Toggles by the view's own selected state, then compares ticks with waiting users; for
        // example, with 3 waiting, 3 ticked reports 2, 1 ticked reports 1 and none reports 0.
        binding.root.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val selected = binding.viewSelect.isSelected
                if (selected) {
                    selectedUsers.remove(answerRankContent.userNumber)
                } else {
                    selectedUsers.add(answerRankContent.userNumber)
                }
                binding.viewSelect.isSelected = !selected
                /**
                 * 回调此学生的选中状态
                 */
                if (selectedUsers.size == 0) {//完全未选择
                    callBackSelected(0)
                } else {
                    if (selectedUsers.size == unpraisedUsers.size) {//完全选择
                        callBackSelected(2)
                    } else {//部分选择
                        callBackSelected(1)
                    }
                }
            }

        })
        // Needed after setOnClickListener, which makes the view clickable again, so praised rows
        // stay inert.
        binding.root.isClickable = !praisedUsers.contains(answerRankContent.userNumber)
        // A recycled holder may still carry a medal background, so it is cleared before each bind.
        binding.tvRankingNumber.setBackgroundResource(0)
        // The top three ranks get a medal with blank text; other ranks, and every rank inside a
        // single group, show the number.
        if (selectedGroupItem.id == 0) {//全部分组下前三名显示图标
            binding.tvRankingNumber.text = " "
            when (answerRankContent.rank) {
                1 -> binding.tvRankingNumber.setBackgroundResource(R.drawable.base_answer_rank_first_icon)
                2 -> binding.tvRankingNumber.setBackgroundResource(R.drawable.base_answer_rank_second_icon)
                3 -> binding.tvRankingNumber.setBackgroundResource(R.drawable.base_answer_rank_third_icon)
                else -> binding.tvRankingNumber.text = answerRankContent.rank.toString() + ""
            }
        } else {
            binding.tvRankingNumber.text = answerRankContent.rank.toString() + ""
        }
        binding.tvRankingName.text = answerRankContent.userName
        if (groupItems.isEmpty()) {
            binding.tvGroupName.visibility = View.GONE
        } else {
            binding.tvGroupName.visibility = View.VISIBLE
            binding.tvGroupName.text = findGroupItem(answerRankContent.groupId).groupItemModel.name
        }
        // The correct icon needs a detail for this user with isCorrect set.
        binding.ivAnswerTrueOrFalse.setImageResource(
            if (answerDetailMap != null && answerDetailMap!![answerRankContent.userNumber] != null && answerDetailMap!![answerRankContent.userNumber]!!.isCorrect)
                R.drawable.base_answer_true_icon
            else R.drawable.base_answer_false_icon
        )
        //根据此用户是否有赞显示 赞
        binding.tvPraiseScore.text = context.getString(
            R.string.base_ranking_score,
            if (hasPraise(answerRankContent.userNumber)) awardValue?.recordAward!![answerRankContent.userNumber]?.typeCount?.get("praise") else 0
        )
        // The score text is set either way but shown only for users with a nonzero praise count.
        if (hasPraise(answerRankContent.userNumber)) {
            binding.tvPraiseScore.visibility = View.VISIBLE
        } else {
            binding.tvPraiseScore.visibility = View.INVISIBLE
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankingViewHolder {
        val binding = BjyBaseAnswerWindowRankingItemBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.bjy_base_answer_window_ranking_item, parent, false)
        )
        return RankingViewHolder(binding)
    }

    class RankingViewHolder(val binding: BjyBaseAnswerWindowRankingItemBinding) : RecyclerView.ViewHolder(binding.root)

    interface SelectedListener {
        fun selected(selectedStatus: Int)
    }
}

/*
 * Models the course directory as a tree of chapters, sub-chapters and study units, held in Compose
 * state so the page redraws when a node expands or gains data. Each node keeps its children list
 * and a link to its parent, so code can walk the tree both down and up. The wrapper node from
 * MoocMarqueeModel takes part through the same `when` branches as the three concrete kinds and
 * passes its content and copies through to the node it wraps.
 */
package org.zennevex.compose.viewModel.mooc

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * 课程目录树的节点：大纲（章）、章节、小节（学习单元）
 * data 为接口数据（CourseCategoryListItem / CourseCategoryListItem.Children / UnitCourseItem），
 * index 为在父节点 children 中的序号，extra 为按需加载的附加数据（讨论详情、测验成绩等）
 */
sealed class MoocIndexNode(
    val title: String,
    val highlight: Boolean = false,
    val children: SnapshotStateList<MoocIndexNode> = mutableStateListOf(),
    val data: Any? = null,
    val index: Int = 0,
    val parent: MoocIndexNode? = null,
) {
    /** 是否展开子节点 */
    val isExpanded: MutableState<Boolean> = mutableStateOf(false)

    /** 附加数据，未加载时为 null */
    val extra: MutableState<Any?> = mutableStateOf(null)

    /** 学习页里的回复对象：Unit 为回复主题，ThreadsDetail.Posts.Data 为回复该楼 */
    val otherMutableState: MutableState<Any> = mutableStateOf(Unit)

    /** 节点内容的各部分（类型与数据）；小节为其本身的类型，其余节点只有空的一项 */
    val sectionsForResult: List<Pair<SectionType, Any?>>
        get() = when (this) {
            is Section -> listOf(SectionType.NONE to Unit, type to data)
            is MoocMarqueeModel.WrapMoocIndexNode -> node.sectionsForResult
            else -> listOf(SectionType.NONE to Unit)
        }

    /** 小节类型，与接口的 type 对应：视频-10 pdf-50 图文文本-60 提问-70 考试-80 */
    enum class SectionType(val value: Int) {
        VIDEO(10),
        ANNEX(50),
        TEXT(60),
        DISCUSS(70),
        TEST(80),
        /**
         * NONE is both the default type of a Section and the answer for any type code the server
         * sends that is not listed above.
         */
        NONE(-1);

        companion object {
            /**
             * Scans the entries in order and returns the first with a matching code, so an unknown
             * code such as 40 gives NONE rather than throwing.
             */
            fun fromValue(value: Int): SectionType = entries.firstOrNull { it.value == value } ?: NONE
        }
    }

    /** 顶层大纲（章） */
    class Outline(
        title: String,
        children: SnapshotStateList<MoocIndexNode> = mutableStateListOf(),
        data: Any? = null,
        index: Int = 0,
        parent: MoocIndexNode? = null,
    ) : MoocIndexNode(title, false, children, data, index, parent)

    /** 章节，isSubChapter 表示其下还挂着子章节 */
    class Chapter(
        title: String,
        children: SnapshotStateList<MoocIndexNode> = mutableStateListOf(),
        data: Any? = null,
        index: Int = 0,
        parent: MoocIndexNode? = null,
        val isSubChapter: Boolean = false,
    ) : MoocIndexNode(title, false, children, data, index, parent)

    /** 学习单元 */
    class Section(
        title: String,
        children: SnapshotStateList<MoocIndexNode> = mutableStateListOf(),
        data: Any? = null,
        index: Int = 0,
        parent: MoocIndexNode? = null,
        val finished: Int = -1,
        val type: SectionType = SectionType.NONE,
        val isTask: Boolean = false,
    ) : MoocIndexNode(title, false, children, data, index, parent)

    /**
     * 以新的序号复制节点；子节点、展开状态与附加数据沿用原节点
     */
    open fun copy(index: Int): MoocIndexNode {
        /**
         * The `when` has no else branch, so every subclass must be handled here. The children list
         * is passed on as the same instance, so adding a child to the copy also adds it to the
         * original. The wrapper case copies the inner node with the new index and wraps that copy.
         */
        val node = when (this) {
            is Outline -> Outline(title, children, data, index, parent)
            is Chapter -> Chapter(title, children, data, index, parent, isSubChapter)
            is Section -> Section(title, children, data, index, parent, finished, type, isTask)
            is MoocMarqueeModel.WrapMoocIndexNode -> MoocMarqueeModel.WrapMoocIndexNode(this.node.copy(index))
        }
        /**
         * Expansion and extra data are carried over by hand, because the constructors start them
         * fresh. otherMutableState is not carried over, so the copy starts with Unit as its reply
         * target.
         */
        node.isExpanded.value = isExpanded.value
        node.extra.value = extra.value
        return node
    }

    companion object {
        /**
         * 节点及其所有祖先按层级排列：根为第 0 层
         */
        fun getNodeHierarchy(node: MoocIndexNode): Map<Int, MoocIndexNode> {
            // Follows parent links until a node has no parent, then reverses the list so the root
            // comes first. A unit under a chapter under an outline gives {0: outline, 1: chapter,
            // 2: unit}, and a root alone gives {0: root}.
            val path = generateSequence(node) { it.parent }.toList().asReversed()
            return path.withIndex().associate { it.index to it.value }
        }
    }
}

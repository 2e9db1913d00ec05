/*
 * Holds a score entry with one nested score record, plus task status types that each derive a
 * completion flag or display message when constructed; none share state or need a call order.
 */
package oblavio.com.education.model

data class MyScoreStudyTaskItem(
    val score: String,
    var sign: Boolean,
    var subItem: MyScoreStudyTaskItemScore
) {

    data class MyScoreStudyTaskItemScore(
        val actionName: String,
        val time: String,
        var point: String,
        var income: Boolean
    )

    data class StudyTask1(val count: Int) {
        /**
         * isComplete and message are body properties, so equals, hashCode, toString and copy see
         * only count; copy recomputes both from count and discards any reassignment.
         */
        var isComplete: Boolean = count != 0
        /**
         * A count of 0 gives the not-started text; count 3 gives 已学3门.
         */
        var message: String = if (count != 0) "已学${count}门" else "未开始"
    }

    data class StudyTask2(val count: Int) {
        var isComplete: Boolean = count != 0
        var message: String = if (count != 0) "已学${count}门" else "未开始"
    }

    data class StudyTask3(val count: Int) {
        var isComplete: Boolean = count != 0
        var message: String = if (count != 0) "已学${count}门" else "未开始"
    }

    data class StudyTask4(val count: Int) {
        var isComplete: Boolean = count != 0
        var message: String = if (count != 0) "已学${count}门" else "未开始"
    }

    /**
     * Here the flag is the constructor value, so it takes part in equality, while message still
     * does not.
     */
    data class OtherTask1(val isComplete: Boolean) {
        var message: String = if (isComplete) "已完成" else "未完成"
    }

    data class OtherTask2(val isComplete: Boolean) {
        var message: String = if (isComplete) "已完成" else "未完成"
    }

    data class OtherTask3(val isComplete: Boolean) {
        var message: String = if (isComplete) "已完成" else "未完成"
    }

    data class OtherTask4(val count: Int) {
        var isComplete: Boolean = count != 0
        /**
         * Same count rule as the study tasks but with share wording: 0 gives 未分享, 2 gives 分享2次.
         */
        var message: String = if (count != 0) "分享${count}次" else "未分享"
    }

    data class OtherTask5(val count: Int) {
        var isComplete: Boolean = count != 0
        var message: String = if (count != 0) "分享${count}次" else "未分享"
    }

    data class OtherTask6(val count: Int) {
        var isComplete: Boolean = count != 0
        var message: String = if (count != 0) "分享${count}次" else "未分享"
    }
}

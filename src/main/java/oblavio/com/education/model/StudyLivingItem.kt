package oblavio.com.education.model

data class StudyLivingItem(
    val title: String, var time: String, val imgUrl: Any,
    val status: String, val id: String, val type: String, var enter: Boolean = true,
    var msg: String
) {
    val statusTxt: String
        get() = when (status) {
            "10" -> "待开始"
            "20" -> "进行中"
            "30" -> "已取消"
            "40" -> "已结束"
            else -> ""
        }

    /**
     * 是否是正在直播的视频
     */
    fun isLiving(): Boolean {
        return status == "20"
    }


    fun toLiving(): Boolean {
        // Status "10" or "20" can be entered; "30" and "40" cannot.
        return status == "20" || status == "10"
    }

    /**
     * Keyed on type, so "10" shows the first label and "20" the second; any other
     * type yields an empty string.
     */
    val typeTxt: String
        get() = when (type) {
            "10" -> "正式"
            "20" -> "试播"
            else -> ""
        }

}

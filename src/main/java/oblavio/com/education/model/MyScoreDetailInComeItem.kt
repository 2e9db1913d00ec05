package oblavio.com.education.model

/**
 *  "id": 2, #收益id
"month": "2018-07", #收益月份
"name": "xxx入金", #入金说明
"time": "2018-07-30 10:00", #收益时间
"score": "1000", #收益分数
"income": true #true：收益 false：支出
 */
data class MyScoreDetailInComeItem(
    val id: Int,
    val month: String,
    val name: String,
    val time: String,
    var score: String,
    val income: Boolean
) {
    /**
     * Starts empty and is set after parsing, since the server data has no group field; items with
     * the same value can be listed together.
     */
    var group = ""
}

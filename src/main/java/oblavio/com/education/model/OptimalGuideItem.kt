/*
 * One guide entry record; url is typed Any, so it accepts any value.
 */
package oblavio.com.education.model

data class OptimalGuideItem(
    val id: Int,
    val url: Any,
    val path: String,
    val name: String,
    val isNative: Boolean //表示是否是原生页面
)

package oblavio.com.education.model

/**
 * "id": 1,
"url": 链接地址,
"name": "微专业名称"
 */
data class MicroProfessionGuideItem(
    val id: Int,
    val url: String,
    val name: String
)

package oblavio.com.education.model

/**
 *  "certId": 1, #证书id
"microId": 5, #微专业的id，点击跳转到微专业课程列表传这个值
"type": 1, #证书类型 1:证书认证证书 2：微专业证书
"url": null, #（证书认证证书 跳转到证书详情的链接，微专业证书点击无事件）
"name": "ios研发工程师", #证书名称
"canApply": true #是否可以申请证书 true：可以申请
 */
data class MyCertItem(
    val certId: Int,
    val microId: Int,
    val type: Int,
    val url: Any,
    val name: String,
    val canApply: Boolean
)

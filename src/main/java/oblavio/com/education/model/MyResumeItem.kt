package oblavio.com.education.model

/**
 *  "id": 3, #resume id
"imgUrl": #背景图
"previewUrl": #预览地址，点击事件跳转到这个
"modifyUrl": #编辑地址
"name": "default", #简历名称
"type": 1, #当前简历类型  1：默认简历 2：重点简历
 */
data class MyResumeItem(
    val id: Int,
    val imgUrl: String,
    val previewUrl: String,
    val modifyUrl: String,
    val name: String,
    val type: String,
    val typeInt: Int)

/*
 * Immutable value holding two time strings, a node-state flag and message text.
 */
package oblavio.com.education.model

data class ExpressInfoItem(
        val mouth: String,//月
        val hour: String,//时
        val complete: Boolean,//是否代表节点状态
        val message: String
)

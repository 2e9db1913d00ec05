/*
 * Describes a result shaped as a fixed three-level tree: each Level1 may hold Level2 children,
 * each Level2 may hold Level3 children, and Level3 ends the tree. All three node classes carry
 * identical fields apart from children.
 */
package oblavio.com.education.api.request

/**
 * The result type passed to BaseRequest is List<Level1>, so the top of the tree is a list of nodes
 * rather than a single root.
 */
class StudyRequest : BaseRequest<List<StudyRequest.Level1>>() {
    /**
     * Because children is nullable, callers must handle both null and an empty list.
     */
    data class Level1(
        val id: Long,
        val name: String,
        val desc: String,
        val parent: Int,
        val status: String,
        val task_id: Int,
        val order_id: String,
        val learn_mode: String,
        val learn_task_cnt: String,
        val is_pay: Int,
        val number: String,
        val pid: Int,
        val finished: Int,
        val learning: Int,
        val _level: Int,
        val children: List<Level2>?
    )

    data class Level2(
        val id: Long,
        val name: String,
        val desc: String,
        val parent: Int,
        val status: String,
        val task_id: Int,
        val order_id: String,
        val learn_mode: String,
        val learn_task_cnt: String,
        val is_pay: Int,
        val number: String,
        val pid: Int,
        val finished: Int,
        val learning: Int,
        val _level: Int,
        val children: List<Level3>?
    )

    /**
     * Level3 has no children field, so nesting deeper than three levels cannot be represented.
     */
    data class Level3(
        val id: Long,
        val name: String,
        val desc: String,
        val parent: Int,
        val status: String,
        val task_id: Int,
        val order_id: String,
        val learn_mode: String,
        val learn_task_cnt: String,
        val is_pay: Int,
        val number: String,
        val pid: Int,
        val finished: Int,
        val learning: Int,
        val _level: Int
    )
}

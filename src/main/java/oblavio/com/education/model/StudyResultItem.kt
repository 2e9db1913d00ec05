/*
 * Holds a study result: a score, a final-test flag, a reassignable exam task ratio and a TableItem
 * for each of seven parts.
 */
package oblavio.com.education.model

data class StudyResultItem(
        val currentScore: String,
        val isProveFinalTest: Boolean,
        val sign: TableItem,
        val video: TableItem,
        val homeWork: TableItem,
        val test: TableItem,
        val discuss: TableItem,
        val exam: TableItem,
        val teacher: TableItem,
        var exam_task_ratio: String

) {

    /**
     * Weight, progress and weighted score all stay unparsed strings.
     */
    data class TableItem(
            val available: Boolean,
            val weight: String,
            val progress: String,
            val weightScore: String
    )

}

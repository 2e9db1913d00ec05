/*
 * Data holders for exam questions that go into a list with several row kinds, plus summaries for a
 * preview. Each of the four question classes returns a fixed itemType from the outer companion (0
 * to 3). These constants let the adapter library choose the row kind. All four share score,
 * answer, analysis and teacher fields, and each has a mutable isComplete flag that starts false.
 * Preview groups PreviewItem lists by question category, and each entry carries a title, a
 * mappingPosition index and its own completion flag.
 */
package oblavio.com.education.model

import com.chad.library.adapter.base.entity.MultiItemEntity

class StudyExamCenterItem {
    class Single(val id: Int, val type: Int, val title: String, val totalScore: String, val attachments: MutableList<AttachItem>, val options: MutableList<SingleMultipleItem>,
                 val getScore: String, val youAnswer: String, val rightAnswer: String,
                 val answerAnalytics: String, val teacherComment: String, val analysisMode: Boolean, var isComplete: Boolean = false) : MultiItemEntity {

        val targetTitle: String
            get() {
                // Puts a fixed prefix of three full-width spaces and three ASCII spaces before
                // title, and every question class here uses the same prefix.
                return "　　　   $title"
            }

        override val itemType: Int
            get() {
                // Derived rather than stored, so the row type always matches the class and can't
                // be set wrong through the constructor.
                return ITEM_TYPE_SINGLE
            }

        companion object {
            /**
             * These are values for the type field, and both share ITEM_TYPE_SINGLE because
             * itemType ignores type.
             */
            val judgment = 0
            val single = 1
        }
    }

    /**
     * sel is a var so a choice can be toggled in place without rebuilding the options list.
     */
    class SingleMultipleItem(val key: String, val content: String, var sel: Boolean)

    class Multiple(val id: Int, val title: String, val totalScore: String, val attachments: MutableList<AttachItem>, val options: MutableList<SingleMultipleItem>,
                   val getScore: String, val youAnswer: String, val rightAnswer: String,
                   val answerAnalytics: String, val teacherComment: String, val analysisMode: Boolean, var isComplete: Boolean = false) : MultiItemEntity {

        val targetTitle: String
            get() {
                return "　　　   " + title
            }

        override val itemType: Int
            get() {
                return ITEM_TYPE_MULTIPLE
            }
    }

    class Fill(val id: Int, val ansMap: Map<Int, String>, val title: String, val totalScore: String, val attachments: MutableList<AttachItem>, val fills: ArrayList<FillItem>,
               val getScore: String, val youAnswer: String, val rightAnswer: String,
               val answerAnalytics: String, val teacherComment: String, val analysisMode: Boolean, var isComplete: Boolean = false) : MultiItemEntity {

        val targetTitle: String
            get() {
                return "　　　   " + title
            }

        override val itemType: Int
            get() {
                return ITEM_TYPE_FILL
            }
    }

    class Subject(val id: Int, val ansMap: Map<Int, String>, val type: Int, var tName: String, val title: String, val totalScore: String, val attachments: MutableList<AttachItem>,
                  var contentItem: FillItem, val imgs: ArrayList<Any>,
                  val getScore: String, val youAnswer: String, val rightAnswer: String,
                  val answerAnalytics: String, val teacherComment: String, val analysisMode: Boolean, var isComplete: Boolean = false) : MultiItemEntity {

        val targetTitle: String
            get() {
                return "　　　   $title"
            }

        override val itemType: Int
            get() = ITEM_TYPE_SUBJECT

        companion object {
            /**
             * These are values for Subject.type. ITEM_TYPE_EXPRESSION equals 2 like the outer
             * ITEM_TYPE_FILL, but the two are separate constants.
             */
            val SUBJECT_EXPLAIN = 0
            val SUBJECT_ASK = 1
            val ITEM_TYPE_EXPRESSION = 2
        }
    }

    class AttachItem(val title: String, val url: String)

    class FillItem(val key: String, var content: String, var image: Any? = null) {
        /**
         * Starts empty and is set apart from content, and nothing here keeps the two in step.
         */
        var noEscapeContent = ""
    }

    class SubjectImageItem(var imgPath: String)

    class Preview(val totalCount: String, val totalScore: String, val singleList: MutableList<PreviewItem>, val multipleList: MutableList<PreviewItem>,
                  val jumentList: MutableList<PreviewItem>, val fillList: MutableList<PreviewItem>,
                  val subject_ExplainList: MutableList<PreviewItem>, val subject_AskList: MutableList<PreviewItem>, val subject_ExpressionList: MutableList<PreviewItem>)

    class PreviewItem(val title: String, val mappingPosition: Int, val isComplete: Boolean)

    companion object {
        /**
         * Each question class maps to one of these distinct values, so a new kind needs its own
         * unused number.
         */
        val ITEM_TYPE_SINGLE = 0
        val ITEM_TYPE_MULTIPLE = 1
        val ITEM_TYPE_FILL = 2
        val ITEM_TYPE_SUBJECT = 3
    }
}

/*
 * Pairs a title string with its list of exam preview entries.
 */
package oblavio.com.education.model

data class ExamPreviewItem(val titleString:String,val list:List<StudyExamCenterItem.PreviewItem>)

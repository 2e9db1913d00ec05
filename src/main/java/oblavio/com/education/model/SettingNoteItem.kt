/*
 * Data record whose fields may all be null; only isSel is mutable.
 */
package oblavio.com.education.model

data class SettingNoteItem(val id: String?, val courseName: String?, val url: String?, var isSel: Boolean?)

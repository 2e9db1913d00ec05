/*
 * Announcement data record; only isRead is mutable and only url is nullable.
 */
package oblavio.com.education.model

data class StudyAnnounceItem(val title: String, var isRead: Boolean, val time: String, val content: String, val url: String?)

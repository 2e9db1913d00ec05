/*
 * Typed payload holding a course list and a profession list, where each profession may carry its
 * own course list.
 */
package oblavio.com.education.api.request

class MicroProfessRequest : BaseRequest<MicroProfessRequest.Data>() {
	data class Data(
		val course: List<Course>,
		val profession: List<Profession>
	)

	/**
	 * Matches ProfessionItem field for field, except profession_id is an Int here.
	 */
	data class Course(
		val id: Int,
		val name: String,
		val status: String,
		val start_time: String,
		val parent: Int,
		val parent_name: String,
		val org_name: String,
		val uname: String,
		val cover_img: String,
		val status_name: String,
		val finished_task_cnt: Int,
		val course_task_cnt: Int,
		val profession_id: Int,
		val online: String?,
		val course_live: Int
	)

	/**
	 * course_list is nullable, so callers must handle a profession without one.
	 */
	data class Profession(
		val id: String,
		val name: String,
		val desc_img: String,
		val app_desc_img: String,
		val course_list: List<ProfessionItem>?
	)

	/**
	 * Differs from Course only in profession_id being a String.
	 */
	data class ProfessionItem(
		val id: Int,
		val name: String,
		val status: String,
		val start_time: String,
		val parent: Int,
		val parent_name: String,
		val org_name: String,
		val uname: String,
		val cover_img: String,
		val status_name: String,
		val finished_task_cnt: Int,
		val course_task_cnt: Int,
		val profession_id: String,
		val online: String?,
		val course_live: Int
	)
}

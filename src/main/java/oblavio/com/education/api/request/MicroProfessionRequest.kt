/*
 * Models one payload with four lists of college categories, teachers, companies and students, each
 * an entry type nested here. BaseRequest is typed with Data, so these four lists form its payload.
 */
package oblavio.com.education.api.request

class MicroProfessionRequest: BaseRequest<MicroProfessionRequest.Data>() {
    data class Data(
        val college_cate_list: List<CollegeCate>,
        val teacher_list: List<Teacher>,
        val company_list: List<Company>,
        val student_list: List<Student>,
    )

    /**
     * sort and both time fields are Strings, so any numeric or date handling needs parsing first.
     */
    data class CollegeCate(
        val id: Int,
        val college_name: String,
        val sort: String,
        val create_time: String,
        val update_time: String,
        val icon: String
    )

    /**
     * Every field is a non-nullable String.
     */
    data class Teacher(
        val uid: String,
        val name: String,
        val rank: String,
        val avatar: String,
        val intro: String,
        val sign_img: String,
        val phone: String,
        val email: String,
        val org_name: String,
        val org_logo: String
    )

    data class Student(
        val name: String,
        val job_title: String,
        val avatar: String,
        val company_name: String,
        val introduce: String
    )

    data class Company(
        val name: String,
        val logo: String,
        val intro: String,
        val job_desc: String,
    )
}

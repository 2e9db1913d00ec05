/*
 * Binds BaseRequest to a Data type holding one integer finished flag.
 */
package oblavio.com.education.api.request

class StudyUploadProgressRequest:BaseRequest<StudyUploadProgressRequest.Data>(){

    data class Data(
        val finished:Int//学习进度  已完成学习该记录时Finished字段传值1
    )
}

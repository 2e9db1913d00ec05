/*
 * Mutable registration profile whose fields start at zero or empty until assigned.
 */
package oblavio.com.education.model

class RegisterDetailItem {

    var sex: Int = 0
    var nick: String = ""
    var birthday: String = ""
    var head : String = ""
}

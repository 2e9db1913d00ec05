/*
 * Holds one private-message entry: dialog, recipient, time, image and an optional web address that
 * defaults to empty.
 */
package oblavio.com.education.model

import android.text.TextUtils

data class PrivateItem(
    val title: String, val contain: String,
    var msgExist: Boolean, var imgUrl: String?,
    var dialog_id: String,
    var to_uid : String, val time : String?,
    var app_h5_url : String? = "") {
    /**
     * Computed on each read: returns contain, or an empty string when contain is empty.
     */
    val name: String
        get() {
            return if (TextUtils.isEmpty(contain)) {
                ""
            } else {
                contain
            }
        }
}

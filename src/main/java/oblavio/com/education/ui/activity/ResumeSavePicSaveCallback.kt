/*
 * Acts on a nullable Boolean result for an image save. A true result saves the captured bitmap to
 * the gallery, and a false result shows the save failure toast.
 */
package oblavio.com.education.ui.activity

import android.graphics.Bitmap

import com.github.library.utils.ext.toast

import oblavio.com.education.R

class ResumeSavePicSaveCallback(
    private val bmp: Bitmap?,
    private val activity: CommonWebActivity
) : (Boolean?) -> Unit {

    override fun invoke(result: Boolean?) {
        if (result == true) {
            // A true result with no bitmap is still reported as a failed save.
            if (bmp == null) {
                activity.toast(activity.getString(R.string.menu_cert_share_save_failure))
            } else {
                activity.saveImageToGallery(activity, bmp)
            }
        } else if (result == false) {
            activity.toast(activity.getString(R.string.menu_cert_share_save_failure))
        }
    }
}

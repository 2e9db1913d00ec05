/*
 * Success callback that opens the activity's bottom share dialog for the loaded bitmap.
 */
package oblavio.com.education.ui.activity

import android.graphics.Bitmap

class ShowShareDialog(private val activity: CommonWebActivity) : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        activity.showShareBottomDialog(bitmap)
    }
}

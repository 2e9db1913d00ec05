/*
 * Share action that passes the activity and held bitmap to the QQ share helper.
 */
package oblavio.com.education.ui.activity

import android.graphics.Bitmap
import oblavio.com.education.utils.ThirdShareUtil

class ShareToQq(private val activity: CommonWebActivity, private val bitmap: Bitmap) : () -> Unit {
    override fun invoke() {
        ThirdShareUtil.shareQQ(activity, bitmap)
    }

}

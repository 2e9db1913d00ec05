/*
 * Share action that passes the activity and held bitmap to the friend-circle share helper when
 * invoked.
 */
package oblavio.com.education.ui.activity

import android.graphics.Bitmap
import oblavio.com.education.utils.ThirdShareUtil

class ShareToFriendCircle(private val activity: CommonWebActivity, private val bitmap: Bitmap) :
    () -> Unit {
    override fun invoke() {
        ThirdShareUtil.shareFriendCircle(activity, bitmap)
    }
}

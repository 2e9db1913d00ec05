/*
 * Fetches the image at a URL as a bitmap through Glide, blocking until done, so it must run off
 * the main thread.
 */
package oblavio.com.education.ui.activity

import android.graphics.Bitmap
import com.bumptech.glide.Glide

class LoadBitmapFromUrl(private val activity: CommonWebActivity) : (String) -> Bitmap {
    override fun invoke(imageUrl: String): Bitmap {
        return Glide.with(activity)
            .asBitmap()
            .load(imageUrl)
            .submit()
            .get()
    }
}

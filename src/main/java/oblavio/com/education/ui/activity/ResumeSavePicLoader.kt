package oblavio.com.education.ui.activity

import android.graphics.Bitmap

import com.bumptech.glide.Glide

class ResumeSavePicLoader(
    private val imageUrl: String,
    private val activity: CommonWebActivity
) : (Unit) -> Bitmap {

    /**
     * Blocks until the bitmap is ready, so it must run off the main thread.
     */
    override fun invoke(unit: Unit): Bitmap {
        // Inline base64 data is decoded locally, anything else is fetched through Glide
        return if (imageUrl.contains("base64")) {
            activity.stringToBitmap(imageUrl)
        } else {
            // submit().get() waits for Glide and throws if the load fails.
            Glide.with(activity)
                .asBitmap()
                .load(imageUrl)
                .submit()
                .get()
        }
    }
}

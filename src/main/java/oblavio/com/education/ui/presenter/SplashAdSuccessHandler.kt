/*
 * Reads the first splash entry from a cached reply, downloads its image url and, once the file
 * arrives, hands it with the entry's activity1_app_h5_url to success.
 */
package oblavio.com.education.ui.presenter

import android.content.Context
import com.github.library.utils.ext.downLoadFile
import io.rx_cache2.Reply
import java.io.File
import oblavio.com.education.api.request.SpalshADRequest

class SplashAdSuccessHandler(private val aty: Context, private val success: (File, String) -> Unit) : (Reply<SpalshADRequest>) -> Unit {
    override fun invoke(reply: Reply<SpalshADRequest>) {
        // only the first splash entry is downloaded
        if (reply.data?.data?.app_splash != null && reply.data?.data?.app_splash!!.isNotEmpty()) {
            // Reached only when app_splash is non-null and non-empty; otherwise no download starts
            // and success is never called.
            val url = reply.data!!.data!!.app_splash!![0].activity1_img_url
            val toUrl = reply.data!!.data!!.app_splash!![0].activity1_app_h5_url
            // toUrl is captured in SplashAdFileHandler, so success later receives the h5 link
            // rather than the image url.
            aty.downLoadFile(url, SplashAdFileHandler(success, toUrl))
        }
    }
}

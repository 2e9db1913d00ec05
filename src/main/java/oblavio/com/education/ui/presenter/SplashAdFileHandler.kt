/*
 * Pairs the downloaded file with the url captured at construction before calling success.
 */
package oblavio.com.education.ui.presenter

import java.io.File

class SplashAdFileHandler(private val success: (File, String) -> Unit, private val url: String) : (File) -> Unit {
    override fun invoke(file: File) {
        success(file, url)
    }
}

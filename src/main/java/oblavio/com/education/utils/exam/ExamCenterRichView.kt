/*
 * A read-only rich-text view for exam content that sends link taps to a web screen and image taps
 * to a photo browser. Both constructors apply the same setup: input is disabled, overscroll is off
 * and a click-intercept listener is installed. After preview(true), a tapped link first goes
 * through Api.IMPL.previewUri, and the web screen opens with the returned online_file instead of
 * the raw link. The request's subscription is kept so that onDetachedFromWindow can cancel it.
 */
package oblavio.com.education.utils.exam

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import com.github.library.utils.ext.defThread
import com.github.library.utils.ext.parse
import com.github.library.utils.ext.router
import com.github.library.utils.ext.toast
import com.github.library.widget.java.richeditor.RichEditor
import io.reactivex.disposables.Disposable
import oblavio.com.education.api.Api
import oblavio.com.education.api.exception.UoocTransformer

class ExamCenterRichView: RichEditor {
    /**
     * Each previewUri call overwrites this, so only the latest request is cancelled on detach.
     */
    private var dispose: Disposable? = null

    constructor(context: Context) : super(context) {
        setInputEnabled(false)
        setOverScrollMode(View.OVER_SCROLL_NEVER)
        setOnClickInterceptListener(object : OnClickInterceptListener {
            override fun onHrefClick(url: String) {
                // The flag is read when the link is tapped, so calling preview() after
                // construction still affects later taps.
                if (this@ExamCenterRichView.previewHref) {
                    previewUri(url) {
                        context.router("CommonWebActivity", "url" to it, "handleBack" to "true")
                    }
                }else{
                    context.router("CommonWebActivity", "url" to url, "handleBack" to "true")
                }
            }

            override fun onImgClick(urls: Array<out String>, index: Int, href: String?) {
                // Images with an href are left alone here; otherwise the whole list is passed with
                // urls[index] as the current image, so index 2 opens on the third image.
                if (href == null) {
                    val intent = Intent()
                    intent.putExtra("imageUrls", urls)
                    intent.putExtra("curImageUrl", urls[index])
                    intent.setClass(context, PhotoBrowserActivity::class.java)
                    context.startActivity(intent)
                }
            }

        })
    }

    /**
     * Same setup as the other constructor; a change to one listener must be copied to the other.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setInputEnabled(false)
        setOverScrollMode(View.OVER_SCROLL_NEVER)
        setOnClickInterceptListener(object : OnClickInterceptListener {
            override fun onHrefClick(url: String) {
                if (this@ExamCenterRichView.previewHref) {
                    previewUri(url) {
                        context.router("CommonWebActivity", "url" to it, "handleBack" to "true")
                    }
                }else{
                    context.router("CommonWebActivity", "url" to url, "handleBack" to "true")
                }
            }

            override fun onImgClick(urls: Array<out String>, index: Int, href: String?) {
                if (href == null) {
                    val intent = Intent()
                    intent.putExtra("imageUrls", urls)
                    intent.putExtra("curImageUrl", urls[index])
                    intent.setClass(context, PhotoBrowserActivity::class.java)
                    context.startActivity(intent)
                }
            }
        })
    }

    private var previewHref  = false

    /**
     * success runs only when the response carries data; errors become a toast, so a failed or
     * empty preview opens nothing.
     */
    fun previewUri(uri:String,success:(String)->Unit) {
        Api.IMPL.previewUri(uri)
                .defThread()
                .doOnSubscribe{
                    dispose = it
                }.compose(UoocTransformer()).subscribe(
                        {
                            if (it.data != null) {
                                success(it.data.online_file)
                            }
                        },
                        {
                            it.parse { context.toast(it) }
                        }
                )

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops a pending preview so its callbacks cannot open a screen after the view has left
        // the window.
        dispose?.dispose()
    }

    fun preview(preview: Boolean) {
        previewHref = preview
    }

    /**
     * The body is empty, so calling this changes nothing.
     */
    @Deprecated("")
    fun intercept(disallowIntercept: Boolean) {

    }

}

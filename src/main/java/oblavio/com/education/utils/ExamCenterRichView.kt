/*
 * A read-only rich-text view that opens tapped links in a web screen, optionally first resolving
 * them through a preview request, and that decides with its parent who owns a touch gesture. Both
 * constructors disable input, turn off overscroll and install the same link handler. preview()
 * chooses whether links go through previewUri, whose subscription is kept so that detaching the
 * view disposes it. intercept() switches onTouchEvent between claiming mostly horizontal drags and
 * forwarding events to the parent.
 */
package oblavio.com.education.utils

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import com.github.library.utils.ext.defThread
import com.github.library.utils.ext.parse
import com.github.library.utils.ext.router
import com.github.library.utils.ext.toast
import com.github.library.widget.java.richeditor.RichEditor
import io.reactivex.disposables.Disposable
import oblavio.com.education.api.Api
import oblavio.com.education.api.exception.UoocTransformer

@SuppressLint("JavascriptInterface")
class ExamCenterRichView : RichEditor {
    constructor(context: Context) : super(context) {
        setInputEnabled(false)
        overScrollMode = View.OVER_SCROLL_NEVER
        // previewHref is read at tap time, so preview() can be called after construction and still
        // takes effect.
        setOnClickHrefListener { uri->
            if (previewHref){
                previewUri(uri){ router(context, "CommonWebActivity", "url" to it, "handleBack" to "true")
                }
            }else{
                router(context, "CommonWebActivity", "url" to uri, "handleBack" to "true")
            }
        }
    }

    /**
     * Does the same setup as the one-argument constructor, so a change to either one has to be
     * copied to the other.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setInputEnabled(false)
        overScrollMode = View.OVER_SCROLL_NEVER
        setOnClickHrefListener { uri->
            if (previewHref){
                previewUri(uri){ router(context, "CommonWebActivity", "url" to it, "handleBack" to "true")
                }
            }else{
                router(context, "CommonWebActivity", "url" to uri, "handleBack" to "true")
            }
        }
    }

    var disallowIntercept = false
    private var previewHref =false
    private var offsetx = 0f
    private var offsety = 0f
    private var startx = 0f
    private var starty = 0f
    /**
     * Holds only the latest request, because each previewUri call overwrites it; earlier requests
     * are not disposed on detach.
     */
    private var dispose:Disposable?=null

    fun previewUri(uri: String,success:(String)->Unit) {
        // doOnSubscribe stores the Disposable as soon as the request starts, so a detach while it
        // is still pending can cancel it.
        Api.IMPL.previewUri(uri).defThread().doOnSubscribe {
            dispose=it
        }.compose(UoocTransformer()).subscribe({
            // A response without data does nothing, so the link then stays unopened; a failed
            // request shows its message.
            it.data?.let { success(it.online_file) }
        }) {
            it.parse { context.toast(it) }
        }
    }
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Disposing stops delivery of the result, so no web screen is routed to from a view that
        // has left the window.
        if (dispose!=null){
            dispose!!.dispose()
        }
    }
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val parent = parent as? ViewGroup
        return if (disallowIntercept) {
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    startx = event.x
                    starty = event.y
                    // Claims the gesture on touch-down, before its direction is known, so the
                    // parent cannot take it first.
                    parent?.requestDisallowInterceptTouchEvent(true)
                    super.onTouchEvent(event)
                }
                MotionEvent.ACTION_MOVE -> {
                    offsetx = Math.abs(event.x - startx)
                    offsety = Math.abs(event.y - starty)
                    // Mostly horizontal drags stay with this view; clearly vertical ones go back to the parent
                    if (offsetx > offsety) {
                        parent?.requestDisallowInterceptTouchEvent(true)
                    } else {
                        val configuration = ViewConfiguration.get(context)
                        val touchSlop = configuration.scaledTouchSlop
                        // With a touch slop of 8 px, a move of 3 px across and 20 px down
                        // (difference 17) releases the gesture to the parent, while 10 across and
                        // 12 down (difference 2) keeps it claimed.
                        if (Math.abs(offsetx - offsety) >= touchSlop) {
                            parent?.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                    super.onTouchEvent(event)
                }
                else -> super.onTouchEvent(event)
            }
        } else {
            // The parent's onTouchEvent result is returned; the view handles the event itself only
            // when it has no ViewGroup parent.
            parent?.let {
                it.onTouchEvent(event)
            }?:super.onTouchEvent(event)
        }
    }

    fun intercept(disallowIntercept: Boolean) {
        this.disallowIntercept = disallowIntercept
    }
    fun preview(preview: Boolean) {
        this.previewHref = preview
    }

}

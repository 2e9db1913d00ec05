/*
 * Extends TmPlayerElement as an audio element whose toString gives its hash code in hex and the
 * inherited id and src.
 */
package unnamed

import androidx.annotation.Keep
import com.tencent.wemeet.components.webview.embedded.ElementAttributes
import com.tencent.wemeet.components.webview.embedded.elements.TmPlayerElement

@Keep
class WebTmAudioElement @JvmOverloads constructor(attributes: ElementAttributes? = null) : TmPlayerElement(attributes) {
    override fun toString(): String = "TMAudio@" + Integer.toHexString(hashCode()) +
        "(id=" + id + ", src=" + src + ")"

    companion object {
        const val NAME = "tm-audio-internal"
    }
}

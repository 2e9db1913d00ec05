/*
 * Provides two synchronous APIs for game applets. loadFontSync loads a font file from the applet's
 * sources through the game manager, and getTextLineHeight measures the line height of a font
 * description with an Android Paint. Both handlers are built once, when the module is constructed,
 * and stored in supportedActions. Each returns a JSON string built with apiOk or apiFailString,
 * with its result under data.
 */
package com.syvonix.lib.applet.api.game

import android.graphics.Paint
import android.graphics.Typeface
import com.syvonix.lib.applet.api.apiFailString
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.feature.FtpkgCache
import com.syvonix.lib.applet.interfaces.inner.ApiHandler
import com.syvonix.lib.applet.interfaces.inner.SyncApi2
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.utils.AppFileUtils
import org.json.JSONObject
import java.io.File

class GameFontModule(private val host: Host) : ModuleBase(host.activity as FinAppHomeActivity) {

    companion object

    private fun createFontLoadApi(): SyncApi2 {
        return object : SyncApi2() {
            override fun measureTextLineHeight(name: String, param: JSONObject): String {
                val fontFileName = param.optString("path")
                if (fontFileName.isNotEmpty()) {
                    // The path is resolved against the pending source location by default; when
                    // the FtpkgCache flag is set for this appId, the file from
                    // AppFileUtils.getSourceFile is used instead.
                    var fontFile: File = host.appConfig.getMiniAppSourcePendingFile(activity, fontFileName)
                    if (FtpkgCache.isFlagSet(host.appId)) {
                        fontFile = AppFileUtils.getSourceFile(host, fontFileName)
                    }
                    if (fontFile.exists()) {
                        // Whatever gameManager.loadFont returns is placed unchanged under data.
                        val fontMap = gameManager.loadFont(fontFile)
                        return apiOk(name).put("data", fontMap).toString()
                    } else {
                        return apiFailString(name, "Font file not exists")
                    }
                } else {
                    return apiFailString(name, "path not found")
                }
            }
        }
    }

    private fun createTextLineHeightApi(): SyncApi2 {
        class TextLineHeightApi : SyncApi2() {

            /**
             * One Paint per handler, reused across calls; the reset below clears the typeface and
             * size left by the previous call.
             */
            val paint = Paint()

            override fun measureTextLineHeight(name: String, param: JSONObject): String {
                // Only the exact values italic and bold turn on the styles, so a fontWeight of 700
                // gives a non-bold face; italic together with bold selects BOLD_ITALIC.
                val fontStyle = param.optString("fontStyle", "normal") == "italic"
                val fontWeight = param.optString("fontWeight", "normal") == "bold"
                val fontSize = param.optDouble("fontSize", 16.0)
                val fontFamily = param.optString("fontFamily")
                val text = param.optString("text")
                paint.reset()
                val fontStyleId: Int = if (fontStyle && fontWeight) {
                    Typeface.BOLD_ITALIC
                } else if (fontStyle) {
                    Typeface.ITALIC
                } else if (fontWeight) {
                    Typeface.BOLD
                } else {
                    Typeface.NORMAL
                }

                val typeface = Typeface.create(fontFamily, fontStyleId)

                paint.typeface = typeface
                paint.measureText(text)
                // The metrics are read after the size is set, so the height matches fontSize,
                // which defaults to 16.
                paint.textSize = fontSize.toFloat()
                // Line height is bottom minus top of the integer font metrics, returned as a
                // string.
                val result = paint.fontMetricsInt.bottom - paint.fontMetricsInt.top
                return apiOk(name).put("data", result.toString()).toString()
            }
        }
        return TextLineHeightApi()
    }

    override val supportedActions: Map<String, ApiHandler> = mapOf(
            "loadFontSync" to createFontLoadApi(),
            "getTextLineHeight" to createTextLineHeightApi()
    )

}

/*
 * Shows HTML from a RichTextCompose by hosting a TextView that the rich-text library fills, inside
 * a BoxWithConstraints. A config builder is made once with math and table tag handlers and an
 * image fix callback, and it is rebuilt whenever the compose's content changes. The AndroidView
 * update block renders a config only when it differs from the one last rendered.
 * ContentLayoutListener writes the measured size into the compose, and those values widen the
 * required size bounds of the view's modifier. TextStyle is applied only once, when the view is
 * created.
 */
package org.zennevex.compose.base

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.viewinterop.AndroidView
import com.zzhoujay.richtext.RichText
import com.zzhoujay.richtext.RichTextConfig
import com.zzhoujay.richtext.RichType
import com.zzhoujay.richtext.parser.external.MathTagHandler
import com.zzhoujay.richtext.parser.external.TableTagHandler
import kotlinx.coroutines.flow.distinctUntilChanged

@Composable
fun RichTextPlatformView(
    compose: RichTextCompose,
    style: TextStyle,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
) {
    val density = LocalDensity.current
    BoxWithConstraints(modifier) {
        val scope = this
        val context = LocalContext.current
        // Remembered, so the first config and every rebuilt config share the same handler
        // instances.
        val mathTagHandler = remember {
            mutableStateOf(MathTagHandler(context, 18f))
        }
        val tableTagHandler = remember {
            // The lambda reads maxWidth when called, so the handler gets the current limit of the
            // captured scope in pixels.
            mutableStateOf(TableTagHandler(context, 18f) {
                with(density) { scope.maxWidth.roundToPx() }
            })
        }
        // A new callback is made on each recomposition. The remembered config and the rebuilds in
        // the LaunchedEffect use the instance from the first composition.
        val imageFix = RichTextImageFixCallback(context, density, scope)
        val configBuildState = remember {
            mutableStateOf(
                configureRichText(
                    RichText.fromHtml(compose.content)
                        .resetSize(true)
                        .sync(false)
                        .type(RichType.html)
                        .customTagParser(mathTagHandler.value)
                        .customTagParser(tableTagHandler.value)
                        .fix(imageFix), compose
                )
            )
        }
        // The latest compose given, so a caller's new content reaches the rebuild below.
        val currentCompose = rememberUpdatedState(compose)
        // Rebuild the rich text config whenever the content changes
        LaunchedEffect(Unit) {
            // snapshotFlow emits the starting content first, so one rebuild runs right away with
            // the same HTML. After that, distinctUntilChanged skips equal strings.
            snapshotFlow { currentCompose.value.content }
                .distinctUntilChanged()
                .collect {
                    // A new builder object differs by identity from renderedConfig[0], so the next
                    // update pass renders it.
                    configBuildState.value = configureRichText(
                        RichText.fromHtml(it)
                            .resetSize(true)
                            .sync(false)
                            .type(RichType.html)
                            .customTagParser(mathTagHandler.value)
                            .customTagParser(tableTagHandler.value)
                            .fix(imageFix), currentCompose.value
                    )
                }
        }
        DisposableEffect(Unit) {
            onDispose {
            }
        }

        // Holds the builder last passed to into. Writing into this plain array triggers no
        // recomposition.
        val renderedConfig = remember { arrayOfNulls<Any>(1) }
        val currentDensity = LocalDensity.current
        // Keyed on content, so a content change creates a listener with this composition's density
        // and scope.
        val onLayoutChangeListener = remember(compose.content) {
            ContentLayoutListener(currentDensity, scope, compose)
        }
        // The height bounds never go below the measured height. With a maxHeight of 300 dp and a
        // measured height of 500 dp, both the minimum and the maximum are 500 dp, so tall content
        // is not cut to the box.
        val modifier = Modifier.wrapContentWidth()
            .wrapContentHeight()
            .requiredWidthIn(
                min = 10.dp,
                max = max(scope.maxWidth, compose.width.value)
            )
            .requiredHeightIn(
                min = max(10.dp, compose.height.value),
                max = max(scope.maxHeight, compose.height.value)
            )

        AndroidView(
            factory = { context ->
                TextView(context).also { textView ->
                    val layoutParams = FrameLayout.LayoutParams(
                        /* width = */
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        /* height = */ FrameLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        this.gravity = Gravity.LEFT or Gravity.TOP
                        setMargins(0, 0, 0, 0)
                    }
                    textView.layoutParams = layoutParams
                    textView.setTextColor(style.color.toArgb())
                    // The float is taken in the TextView's default unit, sp.
                    textView.textSize = style.fontSize.value
                    // Any exception from converting or setting the line height is ignored, and the
                    // TextView keeps its own line height.
                    try {
                        textView.lineHeight = with(currentDensity) { style.lineHeight.roundToPx() }
                    } catch (_: Exception) {
                    }
                    // A missing weight falls back to Normal, which gives Typeface.NORMAL.
                    val fontWeight = style.fontWeight ?: FontWeight.Normal
                    val typefaceStyle = fontWeight.fontWeightToStyle()
                    val fontFamily = style.fontFamily
                    if (fontFamily != null) {
                        val tf = fontFamily.toTypeface(context, fontWeight)
                        textView.setTypeface(tf, typefaceStyle)
                    } else {
                        textView.setTypeface(null, typefaceStyle)
                    }
                    // The listener measures the view after each layout and writes the size into
                    // compose.width and compose.height.
                    textView.addOnLayoutChangeListener(onLayoutChangeListener)
                    // The view is first rendered here. Later config changes are rendered in the
                    // update block.
                    renderedConfig[0] = configBuildState.value
                    // The first render happens here, and the builder is recorded so that the
                    // update block does not render the same object again.
                    configBuildState.value.into(textView)
                }
            },
            modifier
        ) { textView ->
            if (renderedConfig[0] !== configBuildState.value) {
                // Compared by identity, so only a rebuilt config replaces the view's text.
                renderedConfig[0] = configBuildState.value
                configBuildState.value.into(textView)
            }
            // Called on every update pass, whether or not a render happened.
            configBuildState.value.autoPlay(true)
        }
    }
}

private fun configureRichText(
    richTextConfigBuild: RichTextConfig.RichTextConfigBuild, compose: RichTextCompose,
) = richTextConfigBuild
    .resetSize(true)
    .sync(false)
    .imageClick { list, i ->
        val content = "imageClick:" + list + "," + i
        println(content)
        compose.clickImages.invoke(list, i)
    }
    .type(RichType.html)
    .urlClick { url ->
        if (url.contains("http")) {
            compose.clickUrl(url)
            return@urlClick true
        } else {
            return@urlClick false
        }
    }

/**
 * Weights equal to Medium or heavier give BOLD, and Thin through Normal give NORMAL. An unlisted
 * weight such as FontWeight(450), or null, also gives NORMAL.
 */
private fun FontWeight?.fontWeightToStyle(): Int {
    return when (this) {
        FontWeight.Thin,
        FontWeight.ExtraLight,
        FontWeight.Light,
        FontWeight.Normal,
            -> Typeface.NORMAL

        FontWeight.Medium,
        FontWeight.SemiBold,
        FontWeight.Bold,
        FontWeight.ExtraBold,
        FontWeight.Black,
            -> Typeface.BOLD

        else -> Typeface.NORMAL
    }
}

/**
 * The family is compared with the four generic Compose families and mapped to the system family
 * name with the derived style. Any other family, including custom fonts, yields Typeface.DEFAULT,
 * and its weight is then applied only through setTypeface's style argument.
 */
fun FontFamily.toTypeface(context: Context, fontWeight: FontWeight?): Typeface? {
    val fontFamily = this
    return if (fontFamily == FontFamily.SansSerif) {
        Typeface.create("sans-serif", fontWeight.fontWeightToStyle())
    } else if (fontFamily == FontFamily.Serif) {
        Typeface.create("serif", fontWeight.fontWeightToStyle())
    } else if (fontFamily == FontFamily.Monospace) {
        Typeface.create("monospace", fontWeight.fontWeightToStyle())
    } else if (fontFamily == FontFamily.Cursive) {
        Typeface.create("cursive", fontWeight.fontWeightToStyle())
    } else {
        Typeface.DEFAULT
    }
}

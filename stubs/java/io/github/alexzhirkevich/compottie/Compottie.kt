// Stand-in for the Lottie player io.github.alexzhirkevich.compottie, whose Android build Maven
// Central does not serve. A plain renderer with the calls the app makes: it reads a Lottie JSON's
// size, frame rate, length and first fill colour, runs the progress, and draws one dot of that
// colour circling the centre as the animation plays.
package io.github.alexzhirkevich.compottie

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.floatOrNull

object Compottie {
    /** Pass as iterations to play without end. */
    const val IterateForever: Int = Int.MAX_VALUE
}

/** The parts of a Lottie file this renderer uses. */
class LottieComposition(
    val width: Float,
    val height: Float,
    val frameRate: Float,
    val startFrame: Float,
    val endFrame: Float,
    val color: Color,
) {
    /** Length of one pass in milliseconds. */
    val durationMillis: Long
        get() = (((endFrame - startFrame) / frameRate) * 1000f).toLong().coerceAtLeast(1L)

    companion object {
        fun parse(json: String): LottieComposition {
            val root = Json.parseToJsonElement(json).jsonObject
            fun num(key: String, default: Float) = root[key]?.jsonPrimitive?.floatOrNull ?: default
            return LottieComposition(
                width = num("w", 100f),
                height = num("h", 100f),
                frameRate = num("fr", 30f).takeIf { it > 0f } ?: 30f,
                startFrame = num("ip", 0f),
                endFrame = num("op", 60f),
                color = firstFill(root) ?: Color.Gray,
            )
        }

        /** The colour of the first fill ("ty": "fl") found anywhere in the layers. */
        private fun firstFill(element: JsonElement): Color? = when (element) {
            is JsonObject -> {
                if (element["ty"]?.let { runCatching { it.jsonPrimitive.content }.getOrNull() } == "fl") {
                    val k = element["c"]?.jsonObject?.get("k") as? JsonArray
                    k?.mapNotNull { it.jsonPrimitive.doubleOrNull?.toFloat() }?.takeIf { it.size >= 3 }?.let {
                        Color(it[0].coerceIn(0f, 1f), it[1].coerceIn(0f, 1f), it[2].coerceIn(0f, 1f))
                    }
                } else {
                    element.values.firstNotNullOfOrNull { firstFill(it) }
                }
            }
            is JsonArray -> element.firstNotNullOfOrNull { firstFill(it) }
            else -> null
        }
    }
}

/** Where a composition comes from. */
sealed interface LottieCompositionSpec {
    suspend fun load(): LottieComposition

    /** A Lottie JSON document held in a string. */
    class JsonString(private val jsonString: String) : LottieCompositionSpec {
        override suspend fun load(): LottieComposition = LottieComposition.parse(jsonString)
    }
}

/**
 * Loads the composition the spec gives, once; the state holds null until it is ready (or if the
 * file can't be read).
 */
@Composable
fun rememberLottieComposition(spec: suspend () -> LottieCompositionSpec): State<LottieComposition?> {
    val state = remember { mutableStateOf<LottieComposition?>(null) }
    LaunchedEffect(Unit) {
        state.value = runCatching { spec().load() }.getOrNull()
    }
    return state
}

/**
 * The animation's progress from 0 to 1, advanced each frame while playing, for the given number of
 * passes (Compottie.IterateForever for no end).
 */
@Composable
fun animateLottieCompositionAsState(
    composition: LottieComposition?,
    isPlaying: Boolean = true,
    iterations: Int = 1,
    speed: Float = 1f,
): State<Float> {
    val progress = remember { mutableFloatStateOf(0f) }
    LaunchedEffect(composition, isPlaying, iterations, speed) {
        if (composition == null || !isPlaying) return@LaunchedEffect
        val duration = composition.durationMillis * 1_000_000L
        var start = -1L
        while (true) {
            val now = withFrameNanos { it }
            if (start < 0) start = now
            val elapsed = ((now - start) * speed).toLong()
            val pass = elapsed / duration
            if (iterations != Compottie.IterateForever && pass >= iterations) {
                progress.floatValue = 1f
                break
            }
            progress.floatValue = (elapsed % duration).toFloat() / duration
        }
    }
    return progress
}

/** A painter that draws the composition at the progress the lambda reads. */
@Composable
fun rememberLottiePainter(
    composition: LottieComposition?,
    progress: () -> Float,
): Painter = remember(composition, progress) { LottiePainter(composition, progress) }

private class LottiePainter(
    private val composition: LottieComposition?,
    private val progress: () -> Float,
) : Painter() {
    override val intrinsicSize: Size
        get() = composition?.let { Size(it.width, it.height) } ?: Size.Unspecified

    override fun DrawScope.onDraw() {
        val comp = composition ?: return
        val radius = min(size.width, size.height) / 2f
        val angle = progress() * 2.0 * Math.PI - Math.PI / 2
        val center = Offset(size.width / 2f, size.height / 2f)
        val dot = radius * 0.24f
        val orbit = radius - dot
        drawCircle(
            color = comp.color,
            radius = dot,
            center = Offset(center.x + (orbit * cos(angle)).toFloat(), center.y + (orbit * sin(angle)).toFloat()),
        )
    }
}

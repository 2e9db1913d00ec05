package org.zennevex.compose.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import io.github.alexzhirkevich.compottie.Compottie
import io.github.alexzhirkevich.compottie.LottieCompositionSpec
import io.github.alexzhirkevich.compottie.animateLottieCompositionAsState
import io.github.alexzhirkevich.compottie.rememberLottieComposition
import io.github.alexzhirkevich.compottie.rememberLottiePainter

import org.zennevex.compose.resources.Res
import org.zennevex.compose.utils.lottieBytes

// Centered looping Lottie animation with a "loading" caption
val loadingContent: @Composable BoxWithConstraintsScope.() -> Unit = {
    Column(
        modifier = Modifier.wrapContentSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The lambda runs when the composition is first remembered, so the asset is read and
        // decoded once rather than on every recomposition; the bytes are treated as UTF-8 Lottie
        // JSON.
        val composition by rememberLottieComposition {
            LottieCompositionSpec.JsonString(Res.lottieBytes("progressive_loading").decodeToString())
        }

        // Progress restarts from zero after each pass because iterations is IterateForever, so the
        // spinner never stops while this content is shown.
        val progress by animateLottieCompositionAsState(
            composition = composition,
            isPlaying = true,
            iterations = Compottie.IterateForever,
        )

        // The painter reads progress through a lambda, so each frame redraws the image without
        // recomposing the column.
        Image(
            rememberLottiePainter(
                composition = composition,
                progress = { progress }
            ), "Lottie animation",
            modifier = Modifier.size(30.dp),
        )
        Spacer(Modifier.height(14.dp))
        // The caption is white regardless of theme, so it relies on a dark background behind it.
        Text(
            "加载中...",
            color = Color.White,
            fontSize = 16.sp,
            overflow = TextOverflow.Ellipsis
        )
    }
}

package org.zennevex.compose.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zennevex.annotation.Route
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.getKoin
import org.zennevex.compose.LocalAppDelegate
import org.zennevex.compose.base.platform
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.data.repository.UoocRepository
import org.zennevex.compose.resources.Res
import org.zennevex.compose.resources.ic_horizontal_logo
import org.zennevex.compose.resources.ic_launchscreen_bg
import org.zennevex.compose.resources.ic_tips_logo
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.viewModel.SplashViewModel

@Route(path = "splash")
class SplashScreen : BasicScreen<SplashViewModel>() {
    @Suppress("AssignedValueIsNeverRead")
    @Composable
    override fun modelContent(
        model: SplashViewModel,
        navigator: Navigator,
        padding: Dp
    ) {
        val koin = getKoin()
        val context = LocalContext.current
        val privacyGranted = model.isPrivacyGranted()
        @Suppress("AssignedValueIsNeverRead")
        val isPrivacyAgreed by privacyGranted.collectAsState(initial = false)
        val cancellation = rememberCoroutineScope()
        val delegate = LocalAppDelegate.current
        // Wrapped in remember so the repository lookup and its initRepository launch run once
        // while this screen stays composed. The launch uses the composition scope, so it is
        // cancelled when the screen leaves composition.
        val repository = remember {
            val repo = koin.get<UoocRepository>()
            cancellation.launch {
                initRepository(repo, context, delegate)
            }
            repo
        }
        val privacyDialog = remember { model.privacyDialog }
        // Keyed on Unit, so this runs once per entry into composition and does not follow later
        // changes to its arguments.
        LaunchedEffect(Unit) {
            observePrivacy(model, context, navigator, isPrivacyAgreed, privacyDialog)
        }
        // One flag shared by both logos, so they animate in and out together. delaySplash is the
        // only code here that gets it.
        val agreeWithPrivacy = remember { mutableStateOf(false) }
        LaunchedEffect(Unit) {
            delaySplash(agreeWithPrivacy)
        }
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                modifier = Modifier.fillMaxSize(),
                painter = painterResource(Res.drawable.ic_launchscreen_bg),
                contentDescription = null,
                contentScale = ContentScale.FillBounds
            )
            BoxWithConstraints(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxWidth(0.248F)
                    .wrapContentHeight()
            ) {
                topLogoContent(agreeWithPrivacy, this)
            }
            BoxWithConstraints(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth(0.288F)
                    .wrapContentHeight()
            ) {
                bottomContent(agreeWithPrivacy, this)
            }
            // Declared last in the Box so it draws above the background and both logos.
            PrivacyScreen(privacyDialog, cancellation, repository)
        }
    }

    private companion object {
        /**
         * Reading .value inside a composable subscribes that caller, so a change recomposes the
         * AnimatedVisibility.
         */
        fun isVisible(visible: MutableState<Boolean>): Boolean {
            return visible.value
        }

        fun setVisible(visible: MutableState<Boolean>, value: Boolean) {
            visible.value = value
        }

        @Composable
        fun topLogoContent(
            visible: MutableState<Boolean>,
            parentScope: BoxWithConstraintsScope
        ) {
            with(parentScope) {
                val width = maxWidth
                // The top padding scales with the available width. For example, a width of 100.dp
                // gives 0.93, so the padding is 144 × 0.93 = 133.92.dp.
                val parentAspectRatio = 93.dp.div(width)
                // 93/375 ≈ 0.248 is used as width/height, so the box is about 4 times taller than
                // it is wide.
                val logoAspectRatio = 93.dp.div(375.dp)
                BoxWithConstraints(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = 144.dp.times(parentAspectRatio))
                        .width(width)
                        .aspectRatio(logoAspectRatio),
                    propagateMinConstraints = false
                ) {
                    animatedTopLogo(visible, this)
                }
            }
        }

        @Composable
        fun animatedTopLogo(
            visible: MutableState<Boolean>,
            parentScope: BoxWithConstraintsScope
        ) {
            with(parentScope) {
                // Enter and exit both last 500 ms, with fade and scale running in parallel.
                AnimatedVisibility(
                    visible = isVisible(visible),
                    enter = fadeIn(tween(500)) + scaleIn(tween(500)),
                    exit = fadeOut(tween(500)) + scaleOut(tween(500)),
                ) {
                    tipsLogoImage(parentScope, this)
                }
            }
        }

        @Composable
        @Suppress("UNUSED_PARAMETER")
        fun AnimatedVisibilityScope.tipsLogoImage(
            parentScope: BoxWithConstraintsScope,
            scope: AnimatedVisibilityScope,
        ) {
            with(parentScope) {
                // matchParentSize comes from the enclosing BoxScope passed in as parentScope, so
                // the image fills the aspect-ratio box without changing its size.
                Image(
                    modifier = Modifier.matchParentSize(),
                    painter = painterResource(Res.drawable.ic_tips_logo),
                    contentDescription = null,
                )
            }
        }

        @Composable
        fun bottomContent(
            visible: MutableState<Boolean>,
            parentScope: BoxWithConstraintsScope,
        ) {
            with(parentScope) {
                val width = maxWidth
                // 108/28 ≈ 3.857 is used as width/height. For example, a width of 108.dp gives a
                // height of 28.dp.
                val logoAspectRatio = 108.dp.div(28.dp)
                // At a width of 108.dp this is 1, so the extra bottom gap is 14.dp; narrower
                // widths give a larger gap.
                val parentAspectRatio = 108.dp.div(width)
                BoxWithConstraints(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = platform.navigationBarHeight)
                        .padding(bottom = 14.dp.times(parentAspectRatio))
                        .width(width)
                        .aspectRatio(logoAspectRatio),
                    propagateMinConstraints = false
                ) {
                    animatedBottomLogo(visible, this)
                }
            }
        }

        @Composable
        fun animatedBottomLogo(
            visible: MutableState<Boolean>,
            parentScope: BoxWithConstraintsScope
        ) {
            with(parentScope) {
                // Uses the same 500 ms fade and scale as the top logo, so the two stay in step.
                AnimatedVisibility(
                    visible = isVisible(visible),
                    enter = fadeIn(tween(500)) + scaleIn(tween(500)),
                    exit = fadeOut(tween(500)) + scaleOut(tween(500)),
                ) {
                    horizontalLogoImage(parentScope, this)
                }
            }
        }

        @Composable
        @Suppress("UNUSED_PARAMETER")
        fun AnimatedVisibilityScope.horizontalLogoImage(
            parentScope: BoxWithConstraintsScope,
            scope: AnimatedVisibilityScope,
        ) {
            with(parentScope) {
                // Fills the aspect-ratio box through the parent's matchParentSize, as the top logo
                // does.
                Image(
                    modifier = Modifier.matchParentSize(),
                    painter = painterResource(Res.drawable.ic_horizontal_logo),
                    contentDescription = null,
                )
            }
        }

    }
}

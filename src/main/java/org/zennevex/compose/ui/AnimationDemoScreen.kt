package org.zennevex.compose.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zennevex.annotation.BasicParams
import com.zennevex.annotation.Route

import kotlin.time.Clock

import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.utils.Navigator

/**
 * 动画演示页面
 * 用于演示页面切换动画效果
 */
@Route(path = "animation_demo")
class AnimationDemoScreen : BasicScreen<AnimationDemoViewModel>() {

    @Composable
    override fun modelContent(
        model: AnimationDemoViewModel,
        navigator: Navigator,
        toolbarPlaceholderHeight: Dp,
    ) {
        // 随机背景色
        val colors = listOf(
            Color(0xFFE3F2FD),
            Color(0xFFF3E5F5),
            Color(0xFFE8F5E8),
            Color(0xFFFFF3E0),
            Color(0xFFFFEBEE),
            Color(0xFFE0F2F1),
        )
        // remember keeps the random pick stable across recompositions; without it the background
        // would change colour on every state update while the page stays open.
        val backgroundColor = remember { colors.random() }
        
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundColor)
                .padding(top = toolbarPlaceholderHeight),
            contentAlignment = Alignment.Center
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(24.dp)
            ) {
                // 页面标识
                Text(
                    text = "🎭",
                    fontSize = 64.sp
                )
                
                // 页面标题
                Text(
                    text = model.pageTitle,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color(0xFF333333)
                )
                
                // 描述
                Text(
                    text = "这是一个测试页面\n用于演示页面切换动画",
                    fontSize = 16.sp,
                    color = Color(0xFF666666),
                    lineHeight = 24.sp
                )

                Spacer(Modifier.height(16.dp))

                Button(
                    onClick = { openSubPage(navigator) },
                    colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF2196F3))
                ) {
                    Text("打开子页面/继续测试")
                }

                // The back button is shown only when there is a page to return to, so the first
                // page in the stack never offers a pop that has nothing beneath it.
                if (navigator.canPop) {
                    Button(
                        onClick = { popBack(navigator) },
                        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF757575))
                    ) {
                        Text("返回上一页")
                    }
                }
            }
        }
    }

    /**
     * Kept in a private companion so the click handlers capture nothing from the screen instance,
     * only the navigator passed in.
     */
    private companion object {
        private fun openSubPage(navigator: Navigator) {
            // Only the last two digits of the epoch milliseconds are used, so titles range from 0
            // to 99 and two sub-pages can share a title; it only needs to vary enough to tell
            // stacked pages apart.
            val timestamp = Clock.System.now().toEpochMilliseconds()
            // Navigates to this same route, so each press stacks another AnimationDemoScreen on
            // top, letting the transition animation be tested repeatedly at any depth.
            navigator.navigateByPath("animation_demo", BasicParams.of(
                "pageTitle" to "子页面 ${timestamp % 100}"
            ))
        }
        
        private fun popBack(navigator: Navigator) {
            navigator.pop()
        }
    }
}

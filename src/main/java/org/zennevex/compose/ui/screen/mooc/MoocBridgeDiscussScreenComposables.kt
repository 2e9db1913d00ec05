/*
 * Small stateless composables that each emit one preset UI element: a classic pull-to-refresh
 * header and footer bound to a caller-supplied UltraSwipeRefreshState, gray hint texts for input
 * fields, a white submit label, and a gray close icon from the shared drawable resources. Callers
 * place them inside their own layouts.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.king.ultraswiperefresh.UltraSwipeRefreshState
import com.king.ultraswiperefresh.indicator.classic.ClassicRefreshFooter
import com.king.ultraswiperefresh.indicator.classic.ClassicRefreshHeader
import org.jetbrains.compose.resources.painterResource
import org.zennevex.compose.resources.Res
import org.zennevex.compose.resources.ic_close

/**
 * Pass the same state instance the swipe-refresh container uses, so the header and footer reflect
 * that container's refresh state.
 */
@Composable
fun renderRefreshHeader(state: UltraSwipeRefreshState) =
    ClassicRefreshHeader(state)

@Composable
fun renderRefreshFooter(state: UltraSwipeRefreshState) =
    ClassicRefreshFooter(state)

@Composable
fun renderQuestionHint() =
    Text("请具体描述您的疑问，例如：我对【具体内容，如公式推导 / 案例分析】不理解，我的疑问是【清晰描述困惑点】", color = Color(0xFF999999), fontSize = 14.sp)

/**
 * The RowScope receiver means this can only be called inside a Row, for example in a button's
 * content.
 */
@Composable
fun RowScope.renderSubmitText() =
    Text("提交", color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Medium)

/**
 * The content description is what accessibility services announce, and the tint recolors the
 * drawable with 0xFF666666 gray.
 */
@Composable
fun renderCloseIcon() =
    Icon(painter = painterResource(Res.drawable.ic_close), contentDescription = "关闭", tint = Color(0xFF666666))

@Composable
fun renderCloseIconAlt() =
    Icon(painter = painterResource(Res.drawable.ic_close), contentDescription = "关闭", tint = Color(0xFF666666))

@Composable
fun renderFeedbackHint() =
    Text("请输入你的反馈...", color = Color(0xFF999999), fontSize = 14.sp)

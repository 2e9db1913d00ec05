/*
 * Provides three pieces of the login layout. The title label must be called inside a Row. The
 * welcome line and the icon must be called inside a lazy list item. The welcome text and the icon
 * share the same 36 dp start inset, so their left edges line up in the list.
 */
package org.zennevex.compose.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.zennevex.compose.resources.Res
import org.zennevex.compose.resources.app_name
import org.zennevex.compose.resources.ic_about_icon

/**
 * The text is hard-coded rather than read from resources, and it uses normal weight where the
 * other button labels use medium.
 */
@Suppress("UNUSED", "FunctionName")
@Composable
@NonRestartableComposable
internal inline fun RowScope.loginTitleText(): Unit = Text(
    text = "登录",
    color = Color.White,
    fontSize = 17.sp,
    fontWeight = FontWeight.Normal,
)

/**
 * The app name is read through stringResource while the item composes and is interpolated into a
 * fixed Chinese sentence. The 39 dp bottom padding separates this line from the item below it.
 */
@Suppress("UNUSED", "FunctionName")
@Composable
@NonRestartableComposable
internal inline fun LazyItemScope.welcomeText(): Unit = Text(
    text = "您好，欢迎登录${stringResource(Res.string.app_name)}！",
    modifier = Modifier.padding(start = 36.dp, top = 0.dp, end = 0.dp, bottom = 39.dp),
    color = Color.Black,
    fontSize = 22.sp,
    fontWeight = FontWeight.Medium,
)

/**
 * Padding is applied before size, so the drawn image stays 62 dp square. The item's footprint
 * becomes 36+62+36 = 134 dp wide and 16+62+16 = 94 dp tall.
 */
@Suppress("UNUSED", "FunctionName")
@Composable
@NonRestartableComposable
internal inline fun LazyItemScope.loginBackgroundImage(): Unit = Image(
    painter = painterResource(Res.drawable.ic_about_icon),
    contentDescription = "login_bg",
    modifier = Modifier.padding(horizontal = 36.dp, vertical = 16.dp).size(62.dp),
)

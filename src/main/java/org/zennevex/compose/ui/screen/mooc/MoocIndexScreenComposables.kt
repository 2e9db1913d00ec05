/*
 * Fixed UI fragments: a blue acknowledgement label for use inside a Row, plus dividers and a
 * spacer for use inside lazy list items. The receiver scopes only limit where each can be called,
 * since none of the bodies uses its scope.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun RowScope.renderKnowItButton() =
    Text("我知道了!", color = Color.Blue, fontSize = 15.sp)

/**
 * Padding comes before fillMaxWidth, so the line is inset 20 dp on each side and fills the width
 * that remains.
 */
@Composable
fun LazyItemScope.renderTopDivider() =
    HorizontalDivider(modifier = Modifier.padding(horizontal = 20.dp).fillMaxWidth(), thickness = 1.dp, color = Color(0xFFEBEBEB))

@Composable
fun LazyItemScope.renderBottomDivider() =
    HorizontalDivider(modifier = Modifier.padding(horizontal = 20.dp).fillMaxWidth(), thickness = 1.dp, color = Color(0xFFEBEBEB))

/**
 * Adds 24 dp of fixed vertical gap with no drawn content.
 */
@Composable
fun LazyItemScope.renderSpacer() =
    Spacer(modifier = Modifier.height(24.dp))

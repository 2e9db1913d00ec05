/*
 * Draws a red box with centred white medium-weight label text. Its own size comes entirely from
 * the space the parent gives it.
 */
package org.zennevex.compose.ui.screen.mooc.exam

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text

@Composable
fun DeleteButton() {
    // Background is applied before padding, so red fills the 10 dp padding too, and the text sits
    // in the remaining centre.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Red)
            .padding(10.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            "删除",
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

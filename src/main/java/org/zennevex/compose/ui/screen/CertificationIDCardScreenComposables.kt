/*
 * Supplies button content reading "上传认证信息" (upload certification info) in white, medium-weight
 * 16sp text.
 */
package org.zennevex.compose.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Stored as a top-level value, so every caller shares one lambda instance.
 */
val uploadCertificationInfoLambda: @Composable (RowScope.() -> Unit) =
    @Composable {
        Text(
            text = "上传认证信息",
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
    }

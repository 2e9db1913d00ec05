package org.zennevex.compose.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// ===== Platform Limit Section =====
internal val platformLimitContent: @Composable ColumnScope.() -> Unit = {
    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The title and body share the colour 0xFF856404 so the section reads as one notice;
        // change both together. The leading space in the title string is rendered as part of the
        // text.
        Text(" 平台限制", fontSize = 16.sp, fontWeight = FontWeight.Bold, color = Color(0xFF856404))
        // The 8.dp gap between title and body matches the intro section, which keeps the two
        // headers visually consistent.
        Spacer(modifier = Modifier.height(8.dp))
        // This text states which platforms support transition animations, so it must be edited
        // whenever that support changes.
        Text(
            "iOS 平台暂时不支持页面切换动画功能，因为相关 API 还在开发中。Android 平台完全支持所有动画效果。",
            fontSize = 14.sp,
            color = Color(0xFF856404)
        )
    }
}

// ===== Animation Test Screen Intro =====
internal val animationTestIntroContent: @Composable ColumnScope.() -> Unit = {
    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // At 20.sp this title is larger than the 16.sp platform-limit title, marking it as the
        // screen's main heading.
        Text("🎬 页面切换动画测试", fontSize = 20.sp, fontWeight = FontWeight.Bold, color = Color(0xFF2196F3))
        Spacer(modifier = Modifier.height(8.dp))
        // The grey body colour separates the instructions from the blue heading above.
        Text(
            "选择不同的动画效果，然后导航到测试页面查看效果",
            fontSize = 14.sp,
            color = Color(0xFF666666)
        )
    }
}

// ===== Fast Speed Option =====
internal val fastOptionContent: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = {
    Text("快速", fontSize = 12.sp)
}

// ===== Normal Speed Option =====
internal val normalOptionContent: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = {
    Text("普通", fontSize = 12.sp)
}

// ===== Slow Speed Option =====
internal val slowOptionContent: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = {
    Text("慢速", fontSize = 12.sp)
}

// ===== Save and Return Button =====
internal val saveAndReturnButtonContent: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = {
    Text("💾 保存当前设置并返回")
}

// ===== Open Test Page A Button =====
internal val openPageAButtonContent: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = {
    Text("➡️ 打开测试页面 A")
}

// ===== Open Test Page B Button =====
internal val openPageBButtonContent: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = {
    Text("➡️ 打开测试页面 B")
}

// ===== Open Next Page Button =====
internal val openNextPageButtonContent: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = {
    Text("打开下一个页面")
}

// ===== Back to Previous Button =====
internal val backToPreviousButtonContent: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = {
    Text("返回上一页")
}

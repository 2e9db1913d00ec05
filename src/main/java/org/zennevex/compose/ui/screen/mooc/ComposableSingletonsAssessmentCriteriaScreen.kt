/*
 * Holds ready-made composable lambdas for rows of the assessment-criteria lazy list: an
 * empty-state message, a loading message and a bottom spacer. Each has a LazyItemScope receiver,
 * the same type LazyListScope.item takes as content, so it can be passed straight in. Both
 * messages share the same full-width, 50 dp padded, gray, centered text style.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

// Placeholder row shown when there are no assessment criteria.
internal val emptyCriteriaItem: @Composable LazyItemScope.() -> Unit = {
    Text(
        "暂无考核标准数据",
        modifier = Modifier.fillMaxWidth().padding(50.dp),
        color = Color.Gray,
        textAlign = TextAlign.Center,
    )
}

// Placeholder row shown while the assessment criteria are loading.
internal val loadingCriteriaItem: @Composable LazyItemScope.() -> Unit = {
    Text(
        "正在加载考核标准...",
        modifier = Modifier.fillMaxWidth().padding(50.dp),
        color = Color.Gray,
        textAlign = TextAlign.Center,
    )
}

/**
 * Produces only a 20 dp tall blank gap and draws nothing, leaving its width to the enclosing item.
 */
internal val criteriaListBottomSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(20.dp))
}

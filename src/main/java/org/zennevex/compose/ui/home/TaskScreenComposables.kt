/*
 * Supplies two spacer lambdas for the task screen: a 30 dp vertical gap for lazy list items and a
 * 6 dp horizontal gap used with string receivers.
 */
package org.zennevex.compose.ui.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object TaskScreenComposables {

    val taskHeightSpacerContent: @Composable (LazyItemScope.() -> Unit) = @Composable {
        HeightSpacer(this)
    }

    val taskWidthSpacerContent: @Composable (String.() -> Unit) = @Composable {
        WidthSpacer(this)
    }

}

/**
 * The string receiver and argument do not change the result, and each call gives a 6 dp gap.
 */
@Composable
private fun String.WidthSpacer(item: String) {
    Spacer(modifier = Modifier.width(6.dp))
}

@Composable
private fun LazyItemScope.HeightSpacer(item: LazyItemScope) {
    Spacer(modifier = Modifier.height(30.dp))
}

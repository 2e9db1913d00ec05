package org.zennevex.compose.viewModel.home.microCourse

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

// Placeholder content for an exam item; draws nothing.
val examItemLambda: @Composable ColumnScope.(item: MicroCourseExamItem) -> Unit = { }

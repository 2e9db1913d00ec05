/*
 * Renders the screen registered under the route "ielts_introduce" by overriding BasicScreen's
 * content hook with a full-size, light-grey Column; the Column's body is empty, so only the
 * background shows.
 */
package org.zennevex.compose.ui.home.ielts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

import com.zennevex.annotation.Route

import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.viewModel.home.ielts.IeltsIntroduceViewModel

/**
 * 雅思课程详情
 */
@Route(path = "ielts_introduce")
class IeltsIntroduceScreen : BasicScreen<IeltsIntroduceViewModel>() {
    /**
     * Receives the view model, navigator and a top inset, of which only topPadding is read here.
     */
    @Composable
    override fun modelContent(
        model: IeltsIntroduceViewModel,
        navigator: Navigator,
        topPadding: Dp,
    ) {
        // Padding comes before fillMaxSize and background, so the grey fill starts below the top
        // inset instead of under it.
        Column(
            modifier = Modifier
                .padding(top = topPadding)
                .fillMaxSize()
                .background(Color(0xFFF5F5F5)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

        }
    }
}

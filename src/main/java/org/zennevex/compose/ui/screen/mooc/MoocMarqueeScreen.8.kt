package org.zennevex.compose.ui.screen.mooc

import com.zennevex.annotation.Route
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.viewModel.mooc.MoocMarqueeModel

/**
 * Registered under route path "mooc_marquee"; body adds nothing beyond BasicScreen.
 */
@Route(path = "mooc_marquee")
class MoocMarqueeScreen : BasicScreen<MoocMarqueeModel>() {

}

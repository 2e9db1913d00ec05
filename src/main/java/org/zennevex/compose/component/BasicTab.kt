/*
 * Base for tab screens built on BasicScreen with a BasicTabViewModel. The tab options come from
 * the subclass's modelOption, which receives the model and this screen's tabNavigator; with no
 * model, they fall back to index 0 and the class's simple name as the title. The top bar is drawn
 * only when the model asks for one. The bottom bar is final and empty, onBackPressed returns
 * false, and the default actions and content draw nothing on a transparent root.
 */
package org.zennevex.compose.component

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.TabOptions

abstract class BasicTab<T : BasicTabViewModel> : BasicScreen<T> {
    constructor() : super()
    constructor(viewModel: T) : super(viewModel)

    @Composable
    abstract fun modelOption(viewModel: T, navigator: Navigator): TabOptions

    override val options: TabOptions
        @Composable
        get() {
            // The model is read only when hasModel is true; otherwise the null falls through to
            // the default options.
            return (if (hasModel) model else null)?.let {
                val validNavigator = getTabNavigator(this)
                modelOption(it, validNavigator)
            } ?: TabOptions(0u, title = this::class.simpleName.toString())
        }

    @Composable
    final override fun modelTopBar(model: T, navigator: Navigator, curTopAppBarScrollBehavior: MutableState<Dp>) {
        // BasicTabViewModel returns false for hasTopBar, so a tab's model must override it before
        // the inherited top bar is drawn.
        if (model.hasTopBar) {
            super.modelTopBar(model, navigator, curTopAppBarScrollBehavior)
        }
    }

    override suspend fun onBackPressed(model: T, navigator: Navigator): Boolean {
       return false
    }

    @Composable
    override fun actions(scope: RowScope, model: T, navigator: Navigator) {

    }

    @Composable
    final override fun modelBottomBar(model: T, navigator: Navigator) {
    }

    override val rootColor: Color
        @Composable
        get() = Color.Transparent

    @Composable
    final override fun canPop(): Boolean {
        return super.canPop()
    }

    @Composable
    override fun modelContent(model: T, navigator: Navigator, rootRatio: Dp) {

    }


    @Composable
    override fun calculatePaddingValue(): PaddingValues {
        return super.calculatePaddingValue()
    }
}

/**
 * Tabs navigate with the navigator of the screen that holds them.
 */
@Composable
private fun getTabNavigator(screen: BasicScreen<*>): Navigator = screen.tabNavigator

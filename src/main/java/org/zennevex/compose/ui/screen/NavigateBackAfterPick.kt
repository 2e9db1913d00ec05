/*
 * Logs and pops the navigator once processPickedFiles has finished processing the picked files.
 */
package org.zennevex.compose.ui.screen

import org.zennevex.compose.utils.Navigator

/**
 * 处理完成后导航
 */
fun navigateBackAfterPick(
    navigator: Navigator,
) {
    println(" AssetPicker.onPicked: 处理完成，准备pop()")
    navigator.pop()
}

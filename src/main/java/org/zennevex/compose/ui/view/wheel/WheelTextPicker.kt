package org.zennevex.compose.ui.view.wheel

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

/**
 * 文字选择器
 *
 * @param modifier 修饰符
 * @param startIndex 使用[rememberSaveable]能够方便的保持selectedIndex的状态
 * @param size 控件尺寸
 * @param style 文字样式
 * @param texts 字符串列表
 * @param rowCount item显示数量
 * @param preForegroundColor 文字颜色
 * @param selectorProperties 选择框属性
 * @param onScrollFinished index映射，自定义index的修改值，若返回null则不进行修改。
 * @param state LazyListState
 */
@Composable
fun WheelTextPicker(
    modifier: Modifier = Modifier,
    startIndex: Int = 0,
    state: LazyListState = rememberLazyListState(),
    size: DpSize = DpSize(128.dp, 128.dp),
    texts: List<String>,
    rowCount: Int,
    style: TextStyle = MaterialTheme.typography.titleMedium,
    preForegroundColor: Color = LocalContentColor.current,
    selectorProperties: SelectorProperties = WheelPickerDefaults.selectorProperties(),
    onScrollFinished: (Int) -> Int? = { null },
) {
    // Only the item count reaches WheelPicker, so each slot is drawn by indexing back into texts;
    // an empty list gives a wheel with nothing to draw.
    WheelPicker(
        modifier,
        startIndex,
        state,
        texts.size,
        rowCount,
        size,
        selectorProperties,
        onScrollFinished,
    ) { _, idx ->
        WheelTextItem(texts, preForegroundColor, style, idx)
    }
}

/**
 * The index comes from WheelPicker and must be below list.size, because list[index] throws outside
 * that range.
 */
@Composable
private fun WheelTextItem(
    list: List<String>,
    color: Color,
    style: TextStyle,
    index: Int,
) {
    // maxLines = 1 keeps every row one line high, so long strings are cut off rather than
    // wrapping.
    Text(
        text = list[index],
        color = color,
        maxLines = 1,
        style = style,
    )
}

/*
 * A labelled single- or multi-line text input built on BasicTextField that cleans each edit before
 * the caller sees it. The caller owns the TextFieldValue, and every edit passes through a
 * remembered filter. With no visual transformation, the filter keeps only digits for numeric
 * keyboards and trims the text to maxLength. It then clamps the selection to the new text and
 * passes the result to onValueChange. The decoration box places the inner field beside a trailing
 * icon, overlays a placeholder while the text is empty and can draw a bottom divider, while lines
 * sets the padding, height and alignment.
 */
package org.zennevex.compose.ui.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.coerceIn
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * keyboardType defaults to Number, so unless the caller passes another keyboard type or a
 * transformation, all input is reduced to digits.
 */
@Composable
fun CustomTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    label: String? = null,
    maxLength: Int = Int.MAX_VALUE,
    transformation: VisualTransformation = VisualTransformation.None,
    placeholder: String,
    lines: Int = 1,
    singleLine: Boolean = lines == 1,
    showDivider: Boolean = true,
    stroke: BorderStroke? = null,
    modifier: Modifier = Modifier,
    imeAction: ImeAction = ImeAction.Done,
    keyboardType: KeyboardType = KeyboardType.Number,
    trailingIcon: @Composable () -> Unit = {},
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A lines value above 1 overrides the caller's singleLine, so lines = 3 with singleLine =
        // true still gives a multi-line field.
        val singleLine = if(lines > 1) false else singleLine

        if (label != null) {
            Text(
                text = label,
                modifier = Modifier.padding(bottom = 6.dp),
                color = Color(0xFF333333),
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium
            )
        }
        // With no stroke given, a zero-width transparent border is used, so the border call always
        // gets a stroke; clipping uses the same 8.dp corner shape as the background.
        Box(
            modifier = Modifier
                .background(Color.White, RoundedCornerShape(8.dp))
                .border(
                    stroke ?: BorderStroke(0.dp, Color.Transparent), RoundedCornerShape(8.dp)
                )
                .clip(RoundedCornerShape(8.dp))
                .fillMaxWidth()
                .run {
                    // Only multi-line fields get inner padding; a single-line field relies on the
                    // 9.dp vertical padding around the inner text field further down.
                    if (lines > 1) {
                        padding(horizontal = 16.dp, vertical = 5.dp)
                    } else {
                        this
                    }
                },
            contentAlignment = Alignment.TopStart
        ) {
            val density = LocalDensity.current
            val keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = keyboardType,
                imeAction = imeAction
            )
            val textStyle = TextStyle(
                color = Color.Black,
                fontSize = 16.sp,
            )
            // Keying remember on these four values rebuilds the lambda whenever any of them
            // change, so the filter never acts on an old maxLength, keyboard type, transformation
            // or callback.
            val emitFiltered = remember(transformation, keyboardType, maxLength, onValueChange) {
                { next: TextFieldValue ->
                    val nextText = next.text

                    // Only untransformed input is reduced to digits and trimmed to maxLength
                    var filtered = nextText
                    // With a transformation set, the raw text is passed on without digit
                    // stripping or the maxLength limit.
                    if (transformation == VisualTransformation.None) {
                        // Decimal keyboards are filtered the same way, so a decimal point is
                        // dropped as well: "3.5" becomes "35".
                        if (keyboardType == KeyboardType.Decimal ||
                            keyboardType == KeyboardType.Number
                        ) {
                            filtered = buildString {
                                nextText.forEach { ch -> if (ch.isDigit()) append(ch) }
                            }
                        }
                        // Trimming runs after stripping, so maxLength counts digits only: with
                        // maxLength 4, "12a3456" becomes "123456" and then "1234".
                        if (filtered.length > maxLength) {
                            filtered = filtered.substring(0, maxLength)
                        }
                    }

                    // Copying from next keeps the edit's selection and composition and swaps in
                    // only the filtered text.
                    val emitted = next.copy(
                        text = filtered
                    )

                    // Filtering can make the text shorter than the selection offsets. For example,
                    // typing "a" after "12" gives "12a" with the cursor at 3, and the filtered
                    // "12" moves the cursor back to 2.
                    onValueChange(
                        emitted.copy(
                            selection = emitted.selection.coerceIn(0, emitted.text.length)
                        )
                    )
                }
            }

            BasicTextField(
                value = value,
                onValueChange = emitFiltered,
                textStyle = textStyle,
                keyboardOptions = keyboardOptions,
                singleLine = singleLine,
                visualTransformation = transformation,
                decorationBox = { innerTextField ->
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .run {
                                if (lines > 1) {
                                    // The height covers lines + 1 rows of 16.sp, converted with
                                    // the current density, so lines = 3 gives the height of 64.sp.
                                    height(with(density) { (16.sp * (lines + 1)).toDp() })
                                } else {
                                    this
                                }
                            },
                        contentAlignment = Alignment.TopStart
                    ) {
                        Row(
                            modifier = Modifier
                                .run {
                                    // Multi-line content starts at the top of the fixed-height
                                    // box, while single-line content is centred.
                                    if (lines > 1) {
                                        align(Alignment.TopStart)
                                    } else {
                                        align(Alignment.Center)
                                    }
                                }
                                .fillMaxWidth()
                                .wrapContentHeight(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {

                            // weight(1f) gives the text the width that the trailing icon leaves
                            // over.
                            Box(
                                modifier = Modifier
                                    .weight(1f)
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                                    .padding(horizontal = 0.dp, vertical = 9.dp),
                                contentAlignment = Alignment.TopStart
                            ) {
                                innerTextField()
                            }
                            trailingIcon()
                        }

                        // The check reads the untransformed value.text, and because the
                        // placeholder is drawn after the Row it sits on top of the empty field.
                        if (value.text.isEmpty()) {
                            Text(
                                text = placeholder,
                                modifier = Modifier
                                    .run {
                                        if(lines > 1) {
                                            // The 5.dp padding is only an approximation of the
                                            // multi-line text position, since the inner text field
                                            // has its own 9.dp vertical padding.
                                            align(Alignment.TopStart).padding(5.dp)
                                        } else {
                                            align(Alignment.CenterStart)
                                        }
                                    }
                                    .fillMaxWidth(),
                                color = Color(0xFF999999),
                                fontSize = 16.sp,
                                textAlign = TextAlign.Start
                            )
                        }

                        // The divider is aligned to the bottom of the decoration box, so in
                        // multi-line mode it sits at the bottom of the fixed height and not
                        // directly under the last line of text.
                        if (showDivider) {
                            HorizontalDivider(
                                modifier = Modifier
                                    .align(Alignment.BottomCenter)
                                    .fillMaxWidth(),
                                thickness = 1.dp,
                                color = Color(0xFFF7F7F7),
                            )
                        }
                    }
                }
            )
        }
    }
}

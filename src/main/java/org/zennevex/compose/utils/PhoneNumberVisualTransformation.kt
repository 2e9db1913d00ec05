/*
 * Formats a phone number for display only, while the field's text itself keeps whatever was typed.
 * Non-digits are dropped, at most 11 digits are kept, and a space follows the third and seventh
 * digit, so 13812345678 shows as 138 1234 5678. The offset mapping moves the cursor between the
 * raw text and this grouped form.
 */
package org.zennevex.compose.utils

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class PhoneNumberVisualTransformation : VisualTransformation {
  override fun filter(text: AnnotatedString): TransformedText {
    // 移除输入中的所有非数字字符
    val sb = StringBuilder()
    for (c in text.text) {
      if (c.isDigit()) {
        sb.append(c)
      }
    }
    val cleanNumber = sb.toString()
    
    // 限制最多输入11位数字
    val limitedNumber = if (cleanNumber.length > 11) {
      cleanNumber.substring(0, 11)
    } else {
      cleanNumber
    }
    
    // 格式化手机号码
    val formattedNumber = buildString {
      for (i in limitedNumber.indices) {
        append(limitedNumber[i])
        when (i) {
          2 -> append(" ")  // 第3位后添加空格
          6 -> append(" ")  // 第7位后添加空格
        }
      }
    }
    
    // 创建偏移量转换逻辑
    val numberOffsetTranslator = object : OffsetMapping {
      override fun originalToTransformed(offset: Int): Int {
        // Counts the digits before the raw cursor, so raw offset 5 in 1381234 gives 5 digits and
        // formatted offset 6. With 11 digits the else branch returns the full formatted length,
        // 13.
        val digits = text.text.take(offset).count { it.isDigit() }.coerceAtMost(limitedNumber.length)
        return when {
          digits <= 2 -> digits  // 前3个数字不需要偏移
          digits <= 6 -> digits + 1  // 第4-7个数字需要加1个空格
          digits <= 10 -> digits + 2  // 第8-11个数字需要加2个空格
          else -> formattedNumber.length
        }
      }
      
      override fun transformedToOriginal(offset: Int): Int {
        return when {
          offset <= 3 -> offset  // 前3个字符不需要偏移
          // Subtracts the spaces that come before the cursor, so formatted offset 6 in 138 1234
          // maps back to 5.
          offset <= 8 -> offset - 1  // 格式化后的第4-8个字符需要减1
          offset <= 12 -> offset - 2  // 格式化后的第9-12个字符需要减2
          else -> limitedNumber.length
        }
      }
    }
    
    return TransformedText(
      text = AnnotatedString(formattedNumber),
      offsetMapping = numberOffsetTranslator
    )
  }
}

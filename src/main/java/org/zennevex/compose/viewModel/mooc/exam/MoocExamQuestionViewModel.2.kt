package org.zennevex.compose.viewModel.mooc.exam

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.serialization.encodeToString
import org.zennevex.compose.network.client.UoocClient
import org.zennevex.compose.network.helper.json
import org.zennevex.compose.ui.screen.mooc.exam.ExamQuestionSaver.Companion.MutablePair
import org.zennevex.compose.utils.safeString

/**
 * Serializes each element with toJsonValue; an empty list yields "[]". Strings are quoted but not
 * escaped, so a quote or backslash inside one breaks the output.
 */
fun <E> List<E>.toJsonArrayString() = joinToString(",", "[", "]") {
    it.toJsonValue()
}

private fun Any?.toJsonValue(): CharSequence {
    return when (this) {
        is Map<*, *> -> entries.joinToString(",", "{", "}") {
            it.toJsonEntry()
        }

        is String -> "\"$this\""
        is OptionModel -> json.encodeToString(this)
        else -> toString()
    }
}

/**
 * Nested lists recurse through toJsonArrayString; a nested Map value falls to toString(), not
 * JSON.
 */
private fun Map.Entry<*, *>.toJsonEntry(): CharSequence = "\"$key\":${
    when (val value = value) {
        is List<*> -> value.toJsonArrayString()
        is String -> "\"$value\""
        is OptionModel -> json.encodeToString(value)
        else -> value.toString()
    }
}"

internal fun buildQuestionHtml(
    state: State<MutablePair<TextFieldValue, SnapshotStateList<Pair<Boolean, Pair<String, String>>>>>,
    client: UoocClient
): String {
    val stateValue = state.value

    val question = stateValue.first.value.text.takeIf { it.isNotEmpty() } ?: ""


    // The quotes are written as \\\" so the HTML keeps a backslash before each quote, the form an
    // enclosing JSON string literal expects.
    val urlPath = if (stateValue.second.value.isEmpty()) {
        ""
    } else {
        stateValue.second.value.joinToString(" ") { (isImg, value) ->
            val (src, name) = value
            if (isImg) {
                "<img src=\\\"$src\\\"/>"
            } else {
                // Non-image attachments become a document icon plus a link whose text is the file
                // name; entries are joined with a single space.
                val icon =
                    "${client.environment.baseUrl}assets/ueditor/dialogs/attachment/fileTypeImages/icon_doc.gif"
                "<p style=\\\"line-height: 16px;\\\">" +
                        "<img style=\\\"vertical-align: middle; " +
                        "margin-right: 2px;\\\" " +
                        "src=\\\"$icon\\\"/>" +
                        "<a style=\\\"font-size:12px; color:#0066cc;\\\" " +
                        "href=\\\"$src\\\"+title=\\\"$name\\\">$name</a>" +
                        "</p>"
            }
        }
    }
    // The question text always comes first inside its own paragraph, followed by images and
    // attachment links in list order.
    return safeString(
        "<p>" +
                "$question" +
                "</p>" +
                urlPath
    )
}

/*
 * Holds a test paper decoded with kotlinx.serialization: the paper's metadata plus its questions,
 * and each question can nest child questions. A question's options come from two sources, the
 * options_app list and the loosely typed options field. parseOptions reads the options field
 * through extractOptionText, hasVisibleContent and normalizeKey, and displayOptions merges the
 * result into options_app. Student answers stay as raw JSON elements and are read either as
 * strings or as AnswerObject entries, using the shared json instance.
 */
package org.zennevex.compose.models

import com.fleeksoft.ksoup.Ksoup
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.zennevex.compose.network.helper.json

/**
 * Because both fields have defaults, a payload missing paper or questions still decodes, as a
 * blank Paper and an empty list.
 */
@Serializable
data class TestPaper(
    val paper: Paper = Paper(),
    val questions: List<Question> = emptyList()
) {
    /**
     * Every field has a default, so a partial paper object decodes, and canDo is false when the
     * field is absent.
     */
    @Serializable
    data class Paper(
        @SerialName("can_do") val canDo: Boolean = false,
        @SerialName("course_title") val courseTitle: String = "",
        @SerialName("end_time") val endTime: String = "",
        val student: String = ""
    )

    /**
     * The SerialName values object_answer and string_answer are the class discriminators used when
     * a StudentAnswer is encoded or decoded polymorphically.
     */
    @Serializable
    sealed class StudentAnswer {
        @Serializable
        @SerialName("object_answer")
        data class ObjectAnswer(
            val answer: List<AnswerObject>
        ) : StudentAnswer()

        @Serializable
        @SerialName("string_answer")
        data class StringAnswer(
            val answer: List<String>
        ) : StudentAnswer()
    }

    /**
     * optionsRaw is kept as a JsonElement because it may arrive as an object or as a JSON-encoded
     * string.
     */
    @Serializable
    data class Question(
        val chapter: String = "",
        val dir: String = "",
        val from: String = "",
        val id: Int = 0,
        @SerialName("is_subjective") val isSubjective: Int = 0,
        val level: String = "",
        @SerialName("level_text") val levelText: String = "",
        @SerialName("options") val optionsRaw: JsonElement? = null,
        @SerialName("options_app") val optionsApp: List<OptionsApp> = emptyList(),
        val parent: Int = 0,
        val question: String = "",
        val score: String = "",
        val section: String = "",
        @SerialName("student_answer") val studentAnswer1: List<JsonElement> = emptyList(),
        val sublist: List<Question> = emptyList(),
        val subList: List<Question> = emptyList(),
        val tips: String = "",
        @SerialName("memo") val teacherComment: String = "",
        val answer: List<String> = emptyList(),
        val type: String = "",
        @SerialName("type_text") val typeText: String = ""
    ) {

        /**
         * Both spellings are concatenated, sublist first, and duplicates are kept.
         */
        val comprehensiveChildren: List<Question>
            get() = sublist + subList

        fun hasVisibleContent(value: String): Boolean {
            // A value is visible if its HTML text is non-blank, or if the raw markup contains an
            // img tag or math-tex (case-insensitive), so "<p> </p>" fails but an image-only option
            // passes.
            return Ksoup.parse(value).text().isNotBlank() ||
                    value.contains("<img", ignoreCase = true) ||
                    value.contains("math-tex", ignoreCase = true)
        }

        fun normalizeKey(key: String): String {
            val trimmed = key.trim()
            // Only a single letter is uppercased, so " b " becomes "B", while "10" or "ab" is just
            // trimmed.
            return if (trimmed.length == 1 && trimmed.first().isLetter()) {
                trimmed.uppercase()
            } else {
                trimmed
            }
        }

        fun extractOptionText(element: JsonElement): String? {
            // Non-string primitives and arrays give their JSON text, e.g. 3 gives "3". An object
            // gives its first string among value, content and optionContent, otherwise its whole
            // JSON text.
            val value = when (element) {
                JsonNull -> return null
                is JsonPrimitive -> if (element.isString) element.content else element.toString()
                is JsonObject -> {
                    listOf("value", "content", "optionContent")
                        .firstNotNullOfOrNull { key ->
                            (element[key] as? JsonPrimitive)?.takeIf { it.isString }?.content
                        }
                        ?: element.toString()
                }
                else -> element.toString()
            }
            // Null is returned whenever the text has no visible content, which lets callers drop
            // the option.
            return value.takeIf { hasVisibleContent(it) }
        }

        fun parseOptions(element: JsonElement?): List<OptionsApp> {
            return when (element) {
                is JsonObject -> {
                    // Entries keep the object's order, and entries whose text is invisible are
                    // dropped.
                    element.entries.mapNotNull { (rawKey, rawValue) ->
                        val optionText = extractOptionText(rawValue) ?: return@mapNotNull null
                        OptionsApp(
                            key = normalizeKey(rawKey),
                            value = optionText
                        )
                    }
                }

                is JsonPrimitive -> {
                    if (!element.isString) {
                        emptyList()
                    } else {
                        // A string is treated as JSON-encoded options and parsed recursively;
                        // malformed JSON yields an empty list instead of throwing.
                        runCatching {
                            parseOptions(json.parseToJsonElement(element.content))
                        }.getOrDefault(emptyList())
                    }
                }

                else -> emptyList()
            }
        }

        // 以 options_app 为准，内容为空的选项用 options 字段解析出的同键选项替换
        val displayOptions: List<OptionsApp>
            get() {
                // The getter runs on every access and parses optionsRaw again each time.
                val displayValues = optionsApp.map { option ->
                    OptionsApp(
                        key = normalizeKey(option.key),
                        value = option.value
                    )
                }
                val parsedValues = parseOptions(optionsRaw)

                // If either source is empty, the other is returned unchanged.
                if (displayValues.isEmpty()) return parsedValues
                if (parsedValues.isEmpty()) return displayValues

                // If two parsed keys normalize to the same key, the later entry wins.
                val parsedMap = parsedValues.associateBy { it.key }
                // Order and count follow options_app, e.g. options_app [A:"", B:"x"] with options
                // {"a":"y"} gives [A:"y", B:"x"].
                return displayValues.map { option ->
                    if (hasVisibleContent(option.value)) {
                        option
                    } else {
                        parsedMap[option.key] ?: option
                    }
                }

            }

        // 接收string类型的学生作答
        val studentAnswerList: List<String>
            get() = studentAnswer1.mapNotNull { element ->
                (element as? JsonPrimitive)
                    ?.takeIf { it.isString }
                    ?.content
            }

        // 接收object类型的学生作答
        val studentAnswerObjectList: List<AnswerObject>
            get() = studentAnswer1.mapNotNull { element ->
                if (element !is JsonObject || element.isEmpty()) {
                    // Non-object and empty-object elements are skipped.
                    null
                } else {
                    // Decoding throws if qid or answer is missing, since neither has a default.
                    json.decodeFromJsonElement(AnswerObject.serializer(), element)
                }
            }

        /**
         * Each of the keys A, B and C falls back to an empty string when absent.
         */
        @Serializable
        data class Options(
            @SerialName("A")
            val a: String = "",

            @SerialName("B")
            val b: String = "",

            @SerialName("C")
            val c: String = ""
        )

        // 题目选项  options_app
        @Serializable
        data class OptionsApp(
            val key: String = "",
            val value: String = ""
        )
    }

    // 作答已选择内容 student_answer
    @Serializable
    data class AnswerObject(
        val qid: Int,
        val answer: List<String>
    )
}

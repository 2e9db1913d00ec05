/*
 * Models a template string as literal text pieces and embedded token lists, each wrapped in an
 * inline value class.
 */
package io.github.alexzhirkevich.keight.js.interpreter

import kotlin.jvm.JvmInline

sealed interface TemplateStringToken {
    @JvmInline
    value class Str(val value: String) : TemplateStringToken
    @JvmInline
    value class Template(val value: List<Token>) : TemplateStringToken
}

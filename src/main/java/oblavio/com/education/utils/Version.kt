package oblavio.com.education.utils

/**
 * A dotted version ("2.3.1", "v2.3", null) compared part by part as numbers: 2.10 is after 2.9,
 * and missing parts count as 0 (2.3 equals 2.3.0). Letters in a part are ignored; an empty or null
 * version is 0.
 */
class Version(version: String?) : Comparable<Version> {

    private val parts: List<Int> = version.orEmpty().trim()
        .split('.')
        .map { part -> part.filter { it.isDigit() }.take(9).toIntOrNull() ?: 0 }

    override fun compareTo(other: Version): Int {
        for (i in 0 until maxOf(parts.size, other.parts.size)) {
            val diff = parts.getOrElse(i) { 0 }.compareTo(other.parts.getOrElse(i) { 0 })
            if (diff != 0) return diff
        }
        return 0
    }

    override fun equals(other: Any?): Boolean = other is Version && compareTo(other) == 0

    override fun hashCode(): Int = parts.dropLastWhile { it == 0 }.hashCode()

    override fun toString(): String = parts.joinToString(".")
}

/*
 * Turns SRT text into SubtitlesModel entries in file order. Line endings are normalised first,
 * then the text is split into blocks on blank lines. Each block is read around its "-->" time
 * line. A malformed block is skipped rather than failing the whole parse.
 */
package org.zennevex.compose.ui.view.subtitles

import java.io.File

/**
 * SRT 字幕文件的读取：每段为序号行、时间行（00:00:01,000 --> 00:00:02,500）与一到两行文本，
 * 两行时第一行为中文、第二行为英文
 */
object SubtitlesCoding {

    /**
     * Exceptions from reading the file, such as a missing path, reach the caller.
     */
    fun readSrtFile(path: String): List<SubtitlesModel> = parse(File(path).readText(Charsets.UTF_8))

    fun parse(text: String): List<SubtitlesModel> {
        val result = mutableListOf<SubtitlesModel>()
        // Byte-order marks are removed and CR and CRLF become LF, so the blank-line split works. A
        // line holding only whitespace also separates blocks.
        val blocks = text.replace("\uFEFF", "").replace("\r\n", "\n").replace('\r', '\n')
            .split(Regex("\n\\s*\n"))
        for (block in blocks) {
            val lines = block.lines().map { it.trim() }.filter { it.isNotEmpty() }
            // The time line is found by its arrow rather than by position, so a block without an
            // index line still parses.
            val timeIndex = lines.indexOfFirst { it.contains("-->") }
            if (timeIndex < 0) continue
            val times = lines[timeIndex].split("-->").map { it.trim() }
            // If either time fails to parse, the whole block is dropped.
            val start = parseTime(times.getOrNull(0)) ?: continue
            val end = parseTime(times.getOrNull(1)) ?: continue
            // When the line before the time line is missing or not a number, the 1-based count of
            // kept blocks is used instead: the third kept block gets 3.
            val node = lines.getOrNull(timeIndex - 1)?.toIntOrNull() ?: (result.size + 1)
            // The first text line becomes contextC and the second becomes contextE. Any further
            // lines are ignored.
            val content = lines.drop(timeIndex + 1)
            result += SubtitlesModel(
                star = start,
                end = end,
                contextC = content.getOrNull(0),
                contextE = content.getOrNull(1),
                node = node,
            )
        }
        return result
    }

    /** "hh:mm:ss,mmm"（或以 . 分隔毫秒）转为毫秒 */
    fun parseTime(text: String?): Int? {
        // find rather than a full match, so text around the time is tolerated. Hours may have any
        // number of digits.
        val match = Regex("(\\d+):(\\d{1,2}):(\\d{1,2})[,.](\\d{1,3})").find(text ?: return null) ?: return null
        val (h, m, s, ms) = match.destructured
        // The milliseconds are right-padded: "01:02:03,4" gives (1*60+2)*60+3 = 3723 seconds plus
        // 400, which is 3723400.
        return ((h.toInt() * 60 + m.toInt()) * 60 + s.toInt()) * 1000 + ms.padEnd(3, '0').toInt()
    }
}

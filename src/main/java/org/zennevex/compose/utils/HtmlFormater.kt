/*
 * Normalizes HTML with Ksoup and can pull attachment links out of it. getFileFromHtmlContent
 * returns the cleaned HTML together with (file name, href) pairs taken from matching blocks.
 */
package org.zennevex.compose.utils

import com.fleeksoft.ksoup.Ksoup
import com.fleeksoft.ksoup.nodes.Document
import com.fleeksoft.ksoup.nodes.Element

object HtmlFormater {

    /**
     * 通过html内容将上传的附件剥离出来
     */
    fun getFileFromHtmlContent(html: String): Pair<String, ArrayList<Pair<String, String>>> {
        // Parsing, serializing and parsing again normalizes the markup before the body's children
        // are inspected.
        val afterHtml = Ksoup.parse(Ksoup.parse(html).toString())
        val filesList = arrayListOf<Pair<String, String>>()
        //检测文档是否有节点
        if (afterHtml.body().hasChildNodes()) {
            // Only direct children of body are examined. A child matches when it has text and
            // exactly two child elements, img then a. Its link text and href become one pair, and
            // the child is removed from the output.
            for (i in afterHtml.body().children()) {
                if (i.hasText() && i.childrenSize() == 2 && i.children()[0].tagName() == "img" && i.children()[1].tagName() == "a") {
                    val fileName = i.children()[1].text()
                    val link = i.children()[1].attr("href")
                    filesList.add(Pair(fileName, link))
                    i.remove()
                }
            }
        }

        // The pairs keep document order, and the HTML returned no longer contains the matched
        // blocks.
        return afterHtml.outerHtml() to filesList
    }

    /**
     * 重新解析html并输出规范化后的内容
     */
    fun replaceLatexHtmlContent(html: String): String {
        // Only the double parse and serialization change the content; nothing else is replaced.
        val afterHtml = Ksoup.parse(Ksoup.parse(html).toString())
        return afterHtml.outerHtml()
    }
}

/*
 * Decides whether a local file may be uploaded by reading its first 8 bytes, writing them as
 * uppercase hex, and checking whether that text begins with any entry in MAGIC_HEADERS. readHeader
 * and toHexString exist only to serve isSupportedFormat.
 */
package com.tencent.wemeet.module.chat.view.util

import com.tencent.wemeet.sdk.util.log.LogTag

import java.io.File
import java.io.FileInputStream

/**
 * 文件文件签名识别类, 用来判断上传的文件是否是允许的类型
 */
object FileSignatureChecker {

    /**
     * 文件 magic number
     */
    private val MAGIC_HEADERS = arrayOf(
            "FFD8FF", "89504E470D0A1A0A",
            "47494638", "47484639",
            "534841525050",
            "49492A00", "424D",
            "0A", "4D4D", "4949", "464F524D",  /*图片*/
            "52494646", //WEBP
            "0000020000", "0000100000", "0000010001002020", "0000020001002020",
    )

    private val DOCUMENT_EXTENSIONS = arrayOf("doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt", "epub")

    private val HEX_DIGITS = "0123456789abcdef".toCharArray()

    /**
     * 读取文件头部的 magic number
     */
    private fun readHeader(file: File): String {
        FileInputStream(file).use { fis ->
            val headerBytes = ByteArray(8)
            // If a single read does not fill all 8 bytes, the header is empty, it starts with no
            // entry, and the file is rejected.
            if (fis.read(headerBytes) != 8) {
                return ""
            }
            return toHexString(headerBytes)
        }
    }

    /**
     * 将字节数组转换为十六进制字符串
     */
    private fun toHexString(bytes: ByteArray): String {
        val result = StringBuilder()
        for (b in bytes) {
            // The mask applies before the shift, so a negative byte is read as 0 to 255; for
            // example, -1 masks to 255, which gives f and f and becomes "FF" after uppercasing.
            result.append(HEX_DIGITS[b.toInt() and 0xFF ushr 4])
                .append(HEX_DIGITS[b.toInt() and 0x0F])
        }
        return result.toString().uppercase()
    }

    /**
     * 判断给定的path文件path是否符合允许上传的文件格式
     *
     * @return true: 符合条件. false: 不符合条件
     */
    fun isSupportedFormat(path: String): Boolean {
        val file = File(path)
        // Returning early keeps readHeader from opening a stream on a missing file.
        if (!file.exists()) {
            return false
        }
        val header = readHeader(file)
        LogTag.DEFAULT
        return MAGIC_HEADERS.any { header.startsWith(it) }
    }
}

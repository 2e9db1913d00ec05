/*
 * Wraps the system clipboard for four jobs: copying plain text, copying text under a caller-chosen
 * label, reading the first clip item as text, and clearing the clip. Each method looks up the
 * ClipboardManager from the passed Context on every call and keeps no state between calls. The
 * exceptions each method catches are logged through LoggerHolder at level 3 and not rethrown. The
 * read path returns an empty sequence whenever nothing can be read.
 */
package com.tencent.wemeet.sdk.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.RemoteException
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * 剪切板相关工具类
 */
object ClipboardHelper {
    /** The object itself, as callers written against its Java form reach it. */
    val instance: ClipboardHelper get() = this

    /**
     * 复制内容到剪切板
     *
     * @param context 上下文
     * @param text 需要复制到剪切板的字符串
     */
    fun copyToClipboard(context: Context, text: String) {
        try {
            val cm: ClipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The clip label is always the fixed string "text"; copyLabeledText is the variant
            // that lets the caller choose it.
            cm.setPrimaryClip(ClipData.newPlainText("text", text))
        } catch (e: RemoteException) {
            e.printStackTrace()
            // Only the message is logged, with null as the throwable, so the stack trace goes only
            // to standard error through printStackTrace.
            LoggerHolder.log(3, LogTag.DEFAULT.name, e.message, null, "unknown_file", "unknown_method", 0)
        } catch (e: SecurityException) {
            e.printStackTrace()
            LoggerHolder.log(3, LogTag.DEFAULT.name, e.message, null, "unknown_file", "unknown_method", 0)
        }
    }

    fun clearClipboard(context: Context) {
        // This lookup sits outside the try block, so only the two clipboard calls below are
        // covered by the catch.
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE)
                as ClipboardManager
        try {
            // The old content is first overwritten with an empty-labelled clip holding a blank
            // Intent. If the clear call below then throws, the previous text is already gone.
            clipboardManager.setPrimaryClip(ClipData.newIntent("", Intent()))
            clipboardManager.clearPrimaryClip()
        } catch (e: Exception) {
            // Unlike the other methods here, this passes the exception itself and no message.
            LoggerHolder.log(3, LogTag.DEFAULT.name, null, e, "unknown_file", "unknown_method", 0)
        }
    }

    /**
     * 读取剪切板的文本
     */
    fun getClipboardText(context: Context): CharSequence {
        // Starts empty and stays empty on every path that finds no clip or catches an exception,
        // so the caller never gets null.
        var copyText: CharSequence = ""
        try {
            val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // This check lets the method return before getPrimaryClip is called when the clipboard
            // holds nothing.
            if (!manager.hasPrimaryClip()) {
                LoggerHolder.log(6, LogTag.DEFAULT.name, "clipboard empty", null, "unknown_file", "unknown_method", 0)
                return copyText
            }
            LoggerHolder.log(6, LogTag.DEFAULT.name, "clipboard access", null, "unknown_file", "unknown_method", 0)
            val cData = manager.getPrimaryClip()
            // Only item 0 is read, so a clip with two items yields only the first. coerceToText
            // turns a non-text item, such as a URI or an Intent, into text.
            if (cData != null && cData.getItemCount() > 0) {
                val item = cData.getItemAt(0)
                copyText = item.coerceToText(context)
            }
        } catch (e: RemoteException) {
            e.printStackTrace()
            LoggerHolder.log(3, LogTag.DEFAULT.name, e.message, null, "unknown_file", "unknown_method", 0)
        } catch (e: SecurityException) {
            e.printStackTrace()
            LoggerHolder.log(3, LogTag.DEFAULT.name, e.message, null, "unknown_file", "unknown_method", 0)
        } catch (e: Exception) {
            e.printStackTrace()
            LoggerHolder.log(3, LogTag.DEFAULT.name, e.message, null, "unknown_file", "unknown_method", 0)
        }
        return copyText
    }

    /**
     * Same as copyToClipboard, except that the clip label comes from name.
     */
    fun copyLabeledText(context: Context, name: String, text: String) {
        try {
            val cm: ClipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cm.setPrimaryClip(ClipData.newPlainText(name, text))
        } catch (e: RemoteException) {
            e.printStackTrace()
            LoggerHolder.log(3, LogTag.DEFAULT.name, e.message, null, "unknown_file", "unknown_method", 0)
        } catch (e: SecurityException) {
            e.printStackTrace()
            LoggerHolder.log(3, LogTag.DEFAULT.name, e.message, null, "unknown_file", "unknown_method", 0)
        }
    }
}

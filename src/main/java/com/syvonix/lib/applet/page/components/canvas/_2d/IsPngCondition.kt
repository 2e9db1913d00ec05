/*
 * Reports whether the stored file type is exactly the lowercase string png.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

internal class IsPngCondition(
    private val fileType: String
): () -> Boolean {

    override fun invoke(): Boolean {
        return "png" == fileType
    }
}

/*
 * Single-method check deciding whether a given integer index is valid.
 */
package com.tencent.wemeet.module.api

interface IndexValidator {
    fun isIndexValid(index: Int): Boolean;
}

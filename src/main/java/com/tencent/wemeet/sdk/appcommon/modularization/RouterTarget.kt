/*
 * Declares the sealed base type that router destinations share, which gives them a closed set of
 * subclasses.
 */
package com.tencent.wemeet.sdk.appcommon.modularization

sealed class RouterTarget

/*
 * Marker interface with no members; ModuleTagHolder stores an instance of it.
 */
package com.tencent.wemeet.sdk.module

interface ModuleTag

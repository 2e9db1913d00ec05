/*
 * Matches strings that start with "wemeet"; null never matches.
 */
package com.tencent.wemeet.sdk.base.router

class WeMeetSchemeMatcher {
  companion object Matcher {
    fun matches(uriStr: String?): Boolean {
      return uriStr?.startsWith("wemeet") ?: false
    }
  }
}

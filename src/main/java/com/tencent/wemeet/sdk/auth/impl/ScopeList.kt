/*
 * ArrayList of scope strings that starts out holding the single scope snsapi_base.
 */
package com.tencent.wemeet.sdk.auth.impl

class ScopeList : ArrayList<String>() {
    init {
        add("snsapi_base")
    }
}

/*
 * Holds the single const page URI for the vote list page.
 */
package com.tencent.wemeet.sdk.appcommon.define

object VoteSchemeDefine {
    const val SCHEME_VOTE_LIST = "wemeet://page/vote_list"
}

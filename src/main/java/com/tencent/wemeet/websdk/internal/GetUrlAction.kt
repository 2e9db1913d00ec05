/*
 * Replies to the callback with the Bundle given at construction; invoking twice delivers the same
 * object.
 */
package com.tencent.wemeet.websdk.internal

import android.os.Bundle

internal class GetUrlAction constructor(val bundle: Bundle) : (ResultCallback) -> Unit {
    override fun invoke(resultCallback: ResultCallback) {
        resultCallback.onResult(bundle)
    }
}

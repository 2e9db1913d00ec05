/*
 * A key that on(view) pairs with a view to store or look up a value, with onDefault as the
 * fallback.
 */
package com.pelrinex.foundationsdk.component.localprovider

import android.view.View

import com.easefun.polyv.foundationsdk.R

internal val TAG_LOCAL_PROVIDER = R.id.plv_foundation_local_provider_tag

class PLVLocalProvider<T> @JvmOverloads constructor(
    internal val onDefault: () -> T? = { null }
) {
    fun on(view: View): PLVLocalProviderView<T> = PLVLocalProviderView(this, view)
}

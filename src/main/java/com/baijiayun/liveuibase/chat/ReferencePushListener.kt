/*
 * Publishes a quoted message, together with display text built by the fragment, as a pair into the
 * router view model's referenceModel.
 */
package com.baijiayun.liveuibase.chat

import com.baijiayun.livecore.models.LPMessageReferenceModel

class ReferencePushListener(
    private val viewModel: ChatViewModel,
    private val fragment: ChatPadFragment
) : (LPMessageReferenceModel?) -> Unit {
    override fun invoke(model: LPMessageReferenceModel?) {
        pushReferenceModel(model)
    }

    fun pushReferenceModel(model: LPMessageReferenceModel?) {
        // A null model stores the pair (null, null), and buildReferenceText runs only when a model
        // exists.
        viewModel.routerViewModel.referenceModel.value = model to model?.let { fragment.buildReferenceText(it) }
    }
}

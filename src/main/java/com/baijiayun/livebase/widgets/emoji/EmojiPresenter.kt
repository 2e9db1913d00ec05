package com.baijiayun.livebase.widgets.emoji

import com.baijiayun.livebase.models.LPExpressionModel

/**
 * The expressions the emoji panel offers, in the room's order.
 */
class EmojiPresenter(private val view: EmojiFragment, expressions: List<LPExpressionModel>?) {
    private val expressions: List<LPExpressionModel> = expressions.orEmpty()

    val count: Int
        get() = expressions.size

    fun getItem(position: Int): LPExpressionModel = expressions[position]

    /** The user picked the expression at [position]: the view hands it on. */
    fun select(position: Int) {
        view.onSelected(expressions.getOrNull(position))
    }
}

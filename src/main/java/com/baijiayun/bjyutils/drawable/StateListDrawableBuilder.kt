/*
 * Turns one drawable per view state, set through chained setters, into a StateListDrawable.
 * build() creates a new drawable and fills it through applyStates, which adds the single-state
 * entries in a fixed priority order and ends with the normal drawable as a catch-all. applyStates
 * can also fill a StateListDrawable made elsewhere. multiBuild() ignores those fields and uses
 * only the parallel arrays stored by multiState.
 */
package com.baijiayun.bjyutils.drawable

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.StateSet

class StateListDrawableBuilder {
    @JvmField
    var pressedDrawable: Drawable? = null
    @JvmField
    var disabledDrawable: Drawable? = null
    @JvmField
    var selectedDrawable: Drawable? = null
    @JvmField
    var normalDrawable: Drawable = ColorDrawable(Color.TRANSPARENT)
    @JvmField
    var checkedDrawable: Drawable? = null


    @JvmField
    var multiStates: Array<IntArray>? = null
    @JvmField
    var multiDrawables: Array<Drawable>? = null


    fun pressed(pressed: Drawable?): StateListDrawableBuilder {
        this.pressedDrawable = pressed
        return this
    }

    fun disabled(disabled: Drawable?): StateListDrawableBuilder {
        this.disabledDrawable = disabled
        return this
    }

    fun normal(normal: Drawable): StateListDrawableBuilder {
        this.normalDrawable = normal
        return this
    }

    fun selected(selected: Drawable?): StateListDrawableBuilder {
        this.selectedDrawable = selected
        return this
    }
    fun checked(checked: Drawable?): StateListDrawableBuilder {
        this.checkedDrawable = checked
        return this
    }

    /**
     * @param states 多状态数据数组
     * @param drawables drawable数据数组
     *
     * states 和 drawables 数组size必须一致，否则不生效
     */
    fun multiState(states:Array<IntArray>, drawables:Array<Drawable>): StateListDrawableBuilder {
        // Mismatched sizes keep any earlier arrays and still return the builder, so the call has
        // no effect.
        if (states.size != drawables.size) return this

        this.multiStates = states
        this.multiDrawables = drawables
        return this
    }


    /**
     * StateListDrawable uses the first added state set that matches, so the order here is the
     * priority. A pressed view that is also selected shows pressedDrawable. WILD_CARD matches
     * every state, so it must be added last or it would hide every entry after it.
     */
    fun applyStates(stateListDrawable: StateListDrawable) {
        if (pressedDrawable != null) {
            stateListDrawable.addState(intArrayOf(android.R.attr.state_pressed), pressedDrawable)
        }
        if (disabledDrawable != null) {
            stateListDrawable.addState(intArrayOf(-android.R.attr.state_enabled), disabledDrawable)
        }
        if (selectedDrawable != null) {
            stateListDrawable.addState(intArrayOf(android.R.attr.state_selected), selectedDrawable)
        }
        if (checkedDrawable != null) {
            stateListDrawable.addState(intArrayOf(android.R.attr.state_checked), checkedDrawable)
        }
        stateListDrawable.addState(StateSet.WILD_CARD, normalDrawable)
    }


    fun build(): StateListDrawable {
        val stateListDrawable = StateListDrawable()
        applyStates(stateListDrawable)
        return stateListDrawable
    }

    fun multiBuild(): StateListDrawable {
        val stateListDrawable = StateListDrawable()

        // Entries are added in array order, so earlier state sets win. Without a successful
        // multiState call the result holds no states.
        multiStates?.also { multiStates ->
            for(i in multiStates.indices) {
                stateListDrawable.addState(multiStates[i], multiDrawables?.get(i))
            }
        }

        return stateListDrawable
    }
}

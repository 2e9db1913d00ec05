/*
 * Gives a bound reference to this view model's backCallBack without invoking it.
 */
package org.zennevex.compose.component

private val BasicViewModel.backPressedCallback get() = this::backCallBack

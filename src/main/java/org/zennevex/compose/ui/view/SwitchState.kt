package org.zennevex.compose.ui.view

/**
 * The two positions of JCSwitch.
 */
enum class SwitchState {
    IS_ENABLED,
    NOT_ENABLED,
}

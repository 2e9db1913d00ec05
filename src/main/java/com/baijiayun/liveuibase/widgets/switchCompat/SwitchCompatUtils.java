/*
 * Declares an empty final class with no members.
 */
package com.baijiayun.liveuibase.widgets.switchCompat;

public final class SwitchCompatUtils {
}

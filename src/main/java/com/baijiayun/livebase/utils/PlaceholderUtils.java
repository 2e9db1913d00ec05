/*
 * Declares an empty final class in the utils package, with no fields or methods.
 */
package com.baijiayun.livebase.utils;

public final class PlaceholderUtils {
}

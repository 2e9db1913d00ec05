/*
 * Final class with no members, so it carries no state and no behaviour.
 */
package org.jaltavia.sdk.vcap;

public final class VideoCapturerUtil {
}

// Stand-in for the RTC SDK's beauty manager (the SDK's own class is not in the tree; its engine is
// native): no filters are applied.
package org.jaltavia.sdk;

public class BRTCBeautyManager {
}

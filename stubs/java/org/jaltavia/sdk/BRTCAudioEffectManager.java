// Stand-in for the RTC SDK's audio effect manager (the SDK's own class is not in the tree; its
// engine is native): no effects are played.
package org.jaltavia.sdk;

public class BRTCAudioEffectManager {
}

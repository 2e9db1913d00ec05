/*
 * Extends the Xiaomi push receiver without overriding any callback.
 */
package oblavio.com.education.utils.push

import com.xiaomi.mipush.sdk.PushMessageReceiver

class MiPushReceiver : PushMessageReceiver()

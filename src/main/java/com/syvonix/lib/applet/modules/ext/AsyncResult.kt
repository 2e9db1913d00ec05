/*
 * It takes a weak reference at construction but keeps no property.
 */
package com.syvonix.lib.applet.modules.ext

import java.lang.ref.WeakReference

class AsyncResult<T>(weakRef: WeakReference<T>)

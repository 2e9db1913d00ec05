/*
 * An empty marker type: X5ConfigHelper.logConfigChange takes one only to print it.
 */
package com.tencent.wemeet.app.x5

interface X5Callback

/*
 * Returns a new hour-and-minute SimpleDateFormat in the default locale on every call.
 */
package com.baijiayun.liveuibase.chat

import java.text.SimpleDateFormat
import java.util.Locale

internal object SimpleDateFormatLambda : Function0<SimpleDateFormat> {
    override fun invoke(): SimpleDateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
}

package com.syvonix.lib.applet.externallib.wheel.b

import com.syvonix.lib.applet.externallib.wheel.adapter.ArrayWheelAdapter

/** The wheel's list adapter under the name its selection listener is declared with. */
typealias a_2<T> = ArrayWheelAdapter<T>

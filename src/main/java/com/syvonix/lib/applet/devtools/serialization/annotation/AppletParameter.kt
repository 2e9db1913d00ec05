package com.syvonix.lib.applet.devtools.serialization.annotation

/**
 * Marks a field of a devtools protocol object as one of the parameters written into the protocol
 * message; fields without it stay out of the message.
 */
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class AppletParameter

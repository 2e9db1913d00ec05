/*
 * Marker annotation on methods with no values, kept at runtime for reflection.
 */
package com.pelrinex.foundationsdk.sign;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface PLVForceEncryptRequestTag {
}

// Stand-in for the RTC engine's marker of methods its native code calls (a native SDK not on this
// machine).
package com.bytedance.realx.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@Retention(RetentionPolicy.CLASS)
public @interface CalledByNative {
    String value() default "";
}

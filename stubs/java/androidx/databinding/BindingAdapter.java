// Stand-in for androidx.databinding (the data binding runtime is not served by Maven Central here):
// marks a static method that sets a bound attribute on a view.
package androidx.databinding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface BindingAdapter {
    String[] value();

    boolean requireAll() default true;
}

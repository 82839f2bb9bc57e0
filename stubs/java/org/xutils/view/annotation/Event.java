/* Stand-in for xUtils 3 (org.xutils.view.annotation.Event): binds a method as listener of views, written from this project's calls. */
package org.xutils.view.annotation;

import android.view.View;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Event {
    /** view ids */
    int[] value();

    /** listener interface, set with the view's "set" + simple name method */
    Class<?> type() default View.OnClickListener.class;
}

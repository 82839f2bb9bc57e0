/* Stand-in for xUtils 3 (org.xutils.view.annotation.ViewInject): read by x.view().inject, written from this project's calls. */
package org.xutils.view.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewInject {
    /** view id */
    int value();
}

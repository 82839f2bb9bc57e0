/* Stand-in for xUtils 3 (org.xutils.view.annotation.ContentView): read by x.view().inject, written from this project's calls. */
package org.xutils.view.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ContentView {
    /** layout id */
    int value();
}

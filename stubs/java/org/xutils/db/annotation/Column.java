/* Stand-in for xUtils 3 (org.xutils.db.annotation.Column): marks a stored field, written from this project's calls. */
package org.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
    String name();

    /** the primary key */
    boolean isId() default false;

    /** an int/long id is then INTEGER PRIMARY KEY AUTOINCREMENT, set back on the entity after insert */
    boolean autoGen() default true;
}

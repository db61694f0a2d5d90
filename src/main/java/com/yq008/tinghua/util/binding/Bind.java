/*
 * Runtime-retained field annotation holding one int, readable through reflection on the annotated
 * field.
 */
package com.yq008.tinghua.util.binding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Bind {
    public int value();
}

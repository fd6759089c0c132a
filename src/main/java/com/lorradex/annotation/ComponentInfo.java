/*
 * Runtime-retained annotation holding a component class's integer identifiers, so they can be read
 * through reflection.
 */
package com.lorradex.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Component identifiers attached to a component class.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ComponentInfo {
    int[] value();
}

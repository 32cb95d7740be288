/*
 * Marks model types; CLASS retention keeps it in class files but hides it from reflection at run
 * time.
 */
package com.almenix.gp.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface JsonBean {
}

/*
 * Marks DialogType fields as page-handled; RUNTIME retention lets getAnnotation find it through
 * reflection.
 */
package com.rs.dhb.tools.net;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface PageHandlerDialog {
}

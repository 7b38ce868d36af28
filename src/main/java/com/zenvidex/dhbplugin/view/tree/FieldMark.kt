/*
 * A marker annotation on fields with no members, kept at runtime for reflection.
 */
package com.zenvidex.dhbplugin.view.tree

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class FieldMark

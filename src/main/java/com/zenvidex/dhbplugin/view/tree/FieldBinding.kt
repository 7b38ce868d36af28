/*
 * A marker annotation for fields that stays readable through reflection at runtime.
 */
package com.zenvidex.dhbplugin.view.tree

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class FieldBinding

/*
 * Marker usable repeatedly on classes and properties, discarded after compilation.
 */
package app.parcel

@Repeatable
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS, AnnotationTarget.PROPERTY)
public annotation class RepeatableTag

/*
 * Property-only marker annotation that the compiler discards, leaving nothing in binaries.
 */
package app.parcel

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.PROPERTY)
public annotation class RetainedSourceMarker

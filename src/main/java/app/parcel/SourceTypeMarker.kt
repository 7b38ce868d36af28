/*
 * Marker for type usages, kept only in source and dropped at compilation.
 */
package app.parcel

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE)
public annotation class SourceTypeMarker

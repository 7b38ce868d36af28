/*
 * Marker for type usages, stored in binaries but not exposed to reflection.
 */
package app.parcel

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.TYPE)
public annotation class TypeMarker

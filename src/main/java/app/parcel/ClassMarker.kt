/*
 * Class-only marker annotation, stored in compiled output but invisible to reflection.
 */
package app.parcel

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
public annotation class ClassMarker

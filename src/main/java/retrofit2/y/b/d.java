/*
 * Empty interface whose only content is the EverythingIsNonNull annotation.
 */
package retrofit2.y.b;

@retrofit2.internal.EverythingIsNonNull
interface d {
}

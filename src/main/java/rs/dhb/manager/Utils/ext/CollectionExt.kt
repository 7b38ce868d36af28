/*
 * Builds a new ArrayList holding the receiver's elements in their iteration order.
 */
package rs.dhb.manager.Utils.ext

fun <T> Collection<T>.toArrayList(): ArrayList<T> = ArrayList(this)

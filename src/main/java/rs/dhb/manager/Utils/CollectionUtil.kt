/*
 * No copy is made when the list is already an ArrayList, so changes to the result change the
 * caller's list.
 */
package rs.dhb.manager.Utils

/** A list as an ArrayList (the same one when it already is); null gives an empty one. */
object CollectionUtil {
    fun <T> toArrayList(list: List<T>?): ArrayList<T> = list as? ArrayList<T> ?: ArrayList(list.orEmpty())
}

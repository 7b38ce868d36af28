/*
 * Integer codes for the small, big and middle unit kinds.
 */
package rs.dhb.manager.goods.model

object OnlineUnitsType {
    const val UNITS_SMALL = 1
    const val UNITS_BIG = 2
    const val UNITS_MIDDLE = 3
}

/*
 * Holds the role identifier strings as compile-time constants for comparison.
 */
package rs.dhb.manager.home.model

/**
 * 角色信息
 */
object ManagerRose {

    const val BOSS: String = "boss"
    const val SALESMAN: String = "salesman"//业务员
    const val INDOORWORK: String = "indoorwork"//内勤员
}

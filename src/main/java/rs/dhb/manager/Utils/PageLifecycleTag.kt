/*
 * Holds one shared tag string constant.
 */
package rs.dhb.manager.Utils

object PageLifecycleTag {
    const val TAG = "DHBPageLifecycle"
}

/*
 * Passes its message unchanged to DHBBuglyLog; CustomExceptionReporter posts it.
 */
package rs.dhb.manager.log

class SynReturnsApiDHBLog(message: String?) : DHBBuglyLog(message) {
}

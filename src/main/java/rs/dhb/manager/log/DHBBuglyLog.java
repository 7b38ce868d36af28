/*
 * A checked exception that stores only the message passed to its constructor.
 */
package rs.dhb.manager.log;

/** Base of the app's own exception types posted to the crash report as caught exceptions. */
public class DHBBuglyLog extends Exception {
    public DHBBuglyLog(String message) {
        super(message);
    }
}

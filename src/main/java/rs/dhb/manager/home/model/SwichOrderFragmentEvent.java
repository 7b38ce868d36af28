/*
 * An empty class with only a no-argument constructor, carrying no data.
 */
package rs.dhb.manager.home.model;

public class SwichOrderFragmentEvent {
    public SwichOrderFragmentEvent() {
    }
}

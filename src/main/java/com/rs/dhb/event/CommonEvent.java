/*
 * Carries a message string tagged with a COMMON_EVENT_BUS kind. The constructor sets both values
 * and the setters can replace them later, so a receiver reads whatever values are current.
 */
package com.rs.dhb.event;

public class CommonEvent {

    /**
     * Declares a single constant, which is therefore the only non-null kind an event can carry.
     */
    public enum COMMON_EVENT_BUS {
        TYPE_LOLSE_FORCE_WRITE_INFORMATION_DIALOG,
    }

    private COMMON_EVENT_BUS eventBus;

    private String message;

    public CommonEvent(COMMON_EVENT_BUS eventBus, String message) {
        this.eventBus = eventBus;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public COMMON_EVENT_BUS getEventBus() {
        return eventBus;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setEventBus(COMMON_EVENT_BUS eventBus) {
        this.eventBus = eventBus;
    }
}

/*
 * Wraps the default EventBus instance with register and unregister calls that check the current
 * registration first.
 */
package com.rs.dhb.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus: registering twice or unregistering an unknown subscriber does nothing.
 */
public class EventBusUtils {

    public static void register(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        // The isRegistered check matters because EventBus rejects a second registration of the
        // same subscriber with an exception.
        if (!bus.isRegistered(subscriber)) bus.register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        if (bus.isRegistered(subscriber)) bus.unregister(subscriber);
    }

    public static void post(Object event) {
        // Delivers the event to every registered subscriber that has a matching @Subscribe
        // handler.
        EventBus.getDefault().post(event);
    }

    /** Every caller passes itself here and unregisters in onDestroy: it registers the subscriber for its @Subscribe handlers. */
    public static void postSticky(Object subscriber) {
        register(subscriber);
    }
}

/*
 * The event's type alone is the signal, and the message text is kept privately.
 */
package com.weltavel.runnering.activity.model;

/** EventBus event of the older screens: the new-order list must reload. */
public class MessageEvent {
    private final String message;

    public MessageEvent(String message) {
        this.message = message;
    }
}

/*
 * Declares an empty public class in the receiver package, with no fields or methods.
 */
package com.weltavel.runnering.receiver.xg_receiver;

public class MessageReceiver {
}

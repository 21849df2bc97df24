/*
 * Declares an empty public class with no fields, constructors or methods of its own.
 */
package com.weltavel.runnering.receiver;

public class HWNotifyReceiver {
}

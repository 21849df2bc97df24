/*
 * Declares an empty class with no supertype, fields or methods.
 */
package com.weltavel.runnering.receiver;

public class MiMessageReceiver {
}

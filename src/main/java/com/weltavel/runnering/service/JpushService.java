/*
 * Declares an empty class with no supertype, fields or methods.
 */
package com.weltavel.runnering.service;

public class JpushService {
}

/*
 * Declares an empty public class in the service package, with no state or behavior.
 */
package com.weltavel.runnering.service;

public class LocationService {
}

package com.weltavel.runnering.receiver;

/**
 * Declares an empty public class holding no fields or methods.
 */
public class TagAliasOperatorHelper {
}

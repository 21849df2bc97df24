/*
 * Subclasses FileProvider with no overrides, so all behavior is inherited.
 */
package com.weltavel.runnering.utils;

import androidx.core.content.FileProvider;

public class CustomFileProvider extends FileProvider {
}

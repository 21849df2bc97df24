/*
 * Declares an empty final class; its implicit public constructor is its only member.
 */
package com.tencent.navix.ui.internal.view;

public final class ViewColorUtils {
}

/* Stand-in for NavUIComponent of the navigation SDK's guidance UI (not in the first commit): a part of the guidance layer that the app may reach. */
package com.tencent.navix.ui.api;

public interface NavUIComponent {
}

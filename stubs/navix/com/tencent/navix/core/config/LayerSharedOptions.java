/* Stand-in for LayerSharedOptions of the navigation SDK (not in the first commit): switches shared by a navigation view's layers (traffic on the map, ...), with observers. */
package com.tencent.navix.core.config;

public interface LayerSharedOptions {
    boolean isTrafficEnabled();

    void setAttribute(Attribute attribute, boolean value);

    void registerObserver(SwitchConfigObserver observer);

    void unregisterObserver(SwitchConfigObserver observer);

    enum Attribute {
        TRAFFIC_ENABLE
    }

    interface SwitchConfigObserver {
        void onSwitchChanged(Attribute attribute, boolean value);
    }
}

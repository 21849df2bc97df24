/* Stand-in for LayerOptionsStore of the navigation SDK (not in the first commit): keeps a navigation view's shared switches and tells their observers of changes. */
package com.tencent.navix.core.config;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class LayerOptionsStore implements LayerSharedOptions {
    private final Map<Attribute, Boolean> values = new EnumMap<>(Attribute.class);
    private final List<SwitchConfigObserver> observers = new CopyOnWriteArrayList<>();

    @Override
    public boolean isTrafficEnabled() {
        return Boolean.TRUE.equals(values.get(Attribute.TRAFFIC_ENABLE));
    }

    @Override
    public void setAttribute(Attribute attribute, boolean value) {
        Boolean old = values.put(attribute, value);
        if (old == null || old != value) {
            for (SwitchConfigObserver o : observers) {
                o.onSwitchChanged(attribute, value);
            }
        }
    }

    @Override
    public void registerObserver(SwitchConfigObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    @Override
    public void unregisterObserver(SwitchConfigObserver observer) {
        observers.remove(observer);
    }
}

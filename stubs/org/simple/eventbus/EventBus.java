/*
 * Stand-in for AndroidEventBus (org.simple.eventbus.EventBus): posts go to greenrobot's EventBus,
 * where the app's subscribers are.
 */
package org.simple.eventbus;

public final class EventBus {
    private static final EventBus INSTANCE = new EventBus();

    private EventBus() {
    }

    public static EventBus getDefault() {
        return INSTANCE;
    }

    public void post(Object event) {
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }
}

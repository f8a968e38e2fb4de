package com.lansaza.mfp.app.base;

/**
 * An app-wide EventBus event. The event codes are those of AppConstant (61 token rejected, 63 log
 * out, 64 bound devices changed...).
 */
public class MessageEvent {
    private final int eventCode;
    private final long value;

    public MessageEvent(int eventCode, long value) {
        this.eventCode = eventCode;
        this.value = value;
    }

    public int getEventCode() {
        return eventCode;
    }
}

package com.androidx;

/**
 * Asks a screen to refresh; type 31 means a WebDav login was received.
 */
public final class RefreshEvent {
    public final int type;

    public RefreshEvent(int type) {
        this.type = type;
    }
}

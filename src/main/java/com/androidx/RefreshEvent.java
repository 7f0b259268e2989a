/*
 * Event carrying a numeric type; ControlServer posts type 31.
 */
package com.androidx;

public final class RefreshEvent {
    public final int type;

    public RefreshEvent(int type) {
        this.type = type;
    }
}

package com.androidx;

public final class BoolRef {
    public boolean element;
}

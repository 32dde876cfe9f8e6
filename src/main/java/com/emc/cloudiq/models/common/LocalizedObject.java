/*
 * Pairs an immutable raw value of any type with its display string; both are set once in the
 * constructor and only read afterwards.
 */
package com.emc.cloudiq.models.common;

public class LocalizedObject<T> {
    private final T raw;
    private final String text;

    public LocalizedObject(T raw, String text) {
        this.raw = raw;
        this.text = text;
    }

    public T getRaw() {
        return raw;
    }

    public String getText() {
        return text;
    }
}

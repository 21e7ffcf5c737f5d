/*
 * Immutable pair of a type and a content string; the receiver uses the type to tell which kind of
 * choice the content names.
 */
package com.zentazo.cesu.event;

/**
 * An EventBus message: "area" or "country", and the chosen name.
 */
public class MessageEvent {

    private final String type;
    private final String content;

    public MessageEvent(String type, String content) {
        this.type = type;
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}

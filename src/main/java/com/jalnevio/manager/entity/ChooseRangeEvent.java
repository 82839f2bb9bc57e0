/*
 * Carries one name string in a public field that the constructor assigns.
 */
package com.jalnevio.manager.entity;

public class ChooseRangeEvent {

    public String name;

    public ChooseRangeEvent(String name) {
        this.name = name;
    }
}

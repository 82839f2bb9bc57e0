/*
 * Carries one name string in a public, reassignable field set by the constructor.
 */
package com.jalnevio.manager.entity;

public class ChooseCompanysEvent {

    public String name;

    public ChooseCompanysEvent(String name) {
        this.name = name;
    }
}

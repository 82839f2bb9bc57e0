/*
 * Wraps one public name string, set by the constructor.
 */
package com.jalnevio.manager.entity;

public class EmployeNameEvent {

    public EmployeNameEvent(String name) {
        this.name = name;
    }

    public String name;

}

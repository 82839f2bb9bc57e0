/*
 * Event object carrying three public strings, set by the three-argument constructor or assigned
 * directly.
 */
package com.jalnevio.manager.entity;

public class SendLogShowHintEvent {
    public SendLogShowHintEvent(String current, String next, String sumarry){
        this.current = current;
        this.next = next;
        this.sumarry = sumarry;
    }

    /**
     * Leaves all three fields null until assigned.
     */
    public SendLogShowHintEvent(){

    }
    public String current;
    public String next;
    public String sumarry;
}

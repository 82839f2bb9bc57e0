/*
 * Has no fields, so an instance carries nothing beyond its own type.
 */
package com.jalnevio.manager.entity;

public class ChangeTvChooseRangeEvent {

    public ChangeTvChooseRangeEvent() {
    }
}

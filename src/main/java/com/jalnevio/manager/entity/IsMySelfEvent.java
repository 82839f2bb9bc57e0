/*
 * Wraps one public boolean, isMySelf, set by the constructor.
 */
package com.jalnevio.manager.entity;

public class IsMySelfEvent {

    public IsMySelfEvent(boolean isMySelf) {
        this.isMySelf = isMySelf;
    }

    public boolean isMySelf;

}

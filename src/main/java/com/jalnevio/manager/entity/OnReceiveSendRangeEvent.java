/*
 * Empty class with no fields or methods, so only its type carries meaning.
 */
package com.jalnevio.manager.entity;

public class OnReceiveSendRangeEvent {
}

/*
 * Stages of a data load; REQED pairs with DataStateListener.onRequested.
 */
package com.lorradex.state;

public enum DataState {
    STARTED,
    REQED,
    RECEIVED,
    LOADED
}

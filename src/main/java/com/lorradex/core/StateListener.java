package com.lorradex.core;

/**
 * The type shared by all state listeners.
 */
public interface StateListener {
}

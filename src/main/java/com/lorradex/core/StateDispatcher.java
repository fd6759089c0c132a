/*
 * Base for dispatchers typed by state S and context C. Subclasses set currentState, which is
 * volatile so reads on any thread see the newest value. They also set context themselves.
 */
package com.lorradex.core;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base of the state dispatchers: holds the current state, the component context and the
 * listeners. The listeners are read on the main thread while another thread may add or remove
 * them, so they live in a copy-on-write list.
 */
public abstract class StateDispatcher<S, C> {
    protected volatile S currentState;

    protected C context;

    protected final CopyOnWriteArrayList<StateListener> listeners = new CopyOnWriteArrayList<>();

    public C getContext() {
        return context;
    }

    public S getCurrentState() {
        return currentState;
    }

    public void addListener(StateListener listener) {
        // Null is ignored, and a listener already present is not added twice.
        if (listener != null) listeners.addIfAbsent(listener);
    }

    public void removeListener(StateListener listener) {
        listeners.remove(listener);
    }
}

/*
 * Base for components that own a view. create calls onInit, stores createView's result in the
 * public view field, then calls applyProperties and onLoad, so those two hooks can use view.
 * setAttribute forwards to applyAttribute, a no-op here like the other hooks; recycle just calls
 * onRecycle.
 */
package com.lorradex.os;

import android.content.Context;
import android.view.View;

/**
 * Base of a component: takes its attributes, makes its view and runs its lifecycle.
 */
public abstract class BaseComponent {
    protected final Context context;
    public View view;

    public BaseComponent(Context context) {
        this.context = context;
    }

    public abstract View createView();

    public void setAttribute(String name, String value) {
        applyAttribute(name, value);
    }

    public void applyAttribute(String name, String value) {
    }

    public void applyProperties() {
    }

    public void onInit() {
    }

    public void onLoad() {
    }

    public void onRecycle() {
    }

    /**
     * Runs the lifecycle: init, create the view, apply the properties, load.
     */
    public void create() {
        onInit();
        view = createView();
        applyProperties();
        onLoad();
    }

    public void recycle() {
        onRecycle();
    }
}

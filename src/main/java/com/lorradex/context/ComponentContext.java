/*
 * Immutable name and id shared by every context subclass. The protected constructor keeps it from
 * being created directly, and the getters return the values as passed, null included.
 */
package com.lorradex.context;

/**
 * The component a dispatcher reports for: its name and id.
 */
public abstract class ComponentContext {
    private final String componentName;
    private final String componentId;

    protected ComponentContext(String componentName, String componentId) {
        this.componentName = componentName;
        this.componentId = componentId;
    }

    public String getComponentName() {
        return componentName;
    }

    public String getComponentId() {
        return componentId;
    }
}

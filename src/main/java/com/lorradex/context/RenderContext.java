/*
 * Render component context; the name and id come straight from the constructor.
 */
package com.lorradex.context;

public class RenderContext extends ComponentContext {
    public RenderContext(String componentName, String componentId) {
        super(componentName, componentId);
    }
}

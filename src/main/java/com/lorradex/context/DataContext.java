/*
 * Context for data dispatching; it carries only the component name and id.
 */
package com.lorradex.context;

public class DataContext extends ComponentContext {
    public DataContext(String componentName, String componentId) {
        super(componentName, componentId);
    }
}

/*
 * View component context, storing the given name and id as they are.
 */
package com.lorradex.context;

public class ViewContext extends ComponentContext {
    public ViewContext(String componentName, String componentId) {
        super(componentName, componentId);
    }
}

/*
 * Page component context, holding just the name and id passed in.
 */
package com.lorradex.context;

public class PageContext extends ComponentContext {
    public PageContext(String componentName, String componentId) {
        super(componentName, componentId);
    }
}

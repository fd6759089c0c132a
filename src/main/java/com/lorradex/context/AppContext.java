/*
 * Context of the app component; name and id are stored unchanged.
 */
package com.lorradex.context;

public class AppContext extends ComponentContext {
    public AppContext(String componentName, String componentId) {
        super(componentName, componentId);
    }
}

/*
 * Player component context carrying the component name and id unchanged.
 */
package com.lorradex.context;

public class PlayerContext extends ComponentContext {
    public PlayerContext(String componentName, String componentId) {
        super(componentName, componentId);
    }
}

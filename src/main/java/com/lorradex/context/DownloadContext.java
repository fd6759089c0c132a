/*
 * Download component context; adds nothing to the stored name and id.
 */
package com.lorradex.context;

public class DownloadContext extends ComponentContext {
    public DownloadContext(String componentName, String componentId) {
        super(componentName, componentId);
    }
}

/*
 * Carries the id and display name of the newly chosen resource; both are set once in the
 * constructor and only read afterwards, as the class has no setters.
 */
package cn.ixlavik.lib.core.events;

/**
 * The student switched to another subject resource.
 */
public class ResourcesChangeEvent {

    private String resourcesId;

    private String resourcesName;

    public ResourcesChangeEvent(String resourcesId, String resourcesName) {
        this.resourcesId = resourcesId;
        this.resourcesName = resourcesName;
    }

    public String getResourcesId() {
        return resourcesId;
    }

    public String getResourcesName() {
        return resourcesName;
    }
}

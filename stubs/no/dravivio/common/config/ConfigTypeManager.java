/* Stand-in for the client platform: the containers of one configuration type. */
package no.dravivio.common.config;

import java.util.HashMap;
import java.util.Map;

public class ConfigTypeManager {
    private Map<String, ConfigContainerImpl> containers = new HashMap<String, ConfigContainerImpl>();

    /**
     * Returns the named container; with create, an empty one when there is none of that name.
     */
    public ConfigContainerImpl getContainer(String name, boolean create) {
        ConfigContainerImpl container = containers.get(name);
        if (container == null && create) {
            container = new ConfigContainerImpl();
            containers.put(name, container);
        }
        return container;
    }
}

/* Stand-in for the management server: named attribute values, such as a query's filter. */
package no.dravivio.mgt;

import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeList {
    private Map<String, Object> attributes = new LinkedHashMap<String, Object>();

    public void add(String name, Object value) {
        attributes.put(name, value);
    }

    public Object get(String name) {
        return attributes.get(name);
    }
}

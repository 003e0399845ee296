/* Stand-in for the client platform: a tool's configuration, kept between its windows. */
package no.dravivio.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Named string settings. A null value may be stored.
 */
public class Env {
    private Map<String, String> values = new HashMap<String, String>();

    public void set(String name, String value) {
        values.put(name, value);
    }

    /**
     * Returns the value, or null when the name is not set.
     */
    public String getString(String name) {
        return values.get(name);
    }
}

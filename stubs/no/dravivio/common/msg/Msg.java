/* Stand-in for the client platform: a message on the platform's message broker. */
package no.dravivio.common.msg;

import java.util.Map;

public class Msg {
    private Map<String, Object> attributes;

    public Msg(Map<String, Object> attributes) {
        this.attributes = attributes;
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }
}

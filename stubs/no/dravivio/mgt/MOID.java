/* Stand-in for the management server: the id of a managed object, written class:instance@resource. */
package no.dravivio.mgt;

public class MOID {
    private String className;
    private String instanceId;
    private RID resourceId;

    /**
     * A null field stands for any value when the MOID is used in a query.
     */
    public MOID(String className, String instanceId, RID resourceId) {
        this.className = className;
        this.instanceId = instanceId;
        this.resourceId = resourceId;
    }

    /**
     * Reads the form toString writes, or returns null for text it can't read.
     */
    public static MOID createMOID(String text) {
        if (text == null) {
            return null;
        }
        int colon = text.indexOf(':');
        int at = text.lastIndexOf('@');
        if (colon < 1 || at < colon + 2 || at == text.length() - 1) {
            return null;
        }
        return new MOID(text.substring(0, colon), text.substring(colon + 1, at), new RID(text.substring(at + 1)));
    }

    public String getClassName() {
        return className;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public RID getResourceId() {
        return resourceId;
    }

    public boolean equals(Object o) {
        return (o instanceof MOID) && toString().equals(o.toString());
    }

    public int hashCode() {
        return toString().hashCode();
    }

    public String toString() {
        return className + ":" + instanceId + "@" + resourceId;
    }
}

/* Stand-in for the management server: a resource id, such as a network element. */
package no.dravivio.mgt;

public class RID {
    private String name;

    public RID(String name) {
        this.name = name;
    }

    public boolean equals(Object o) {
        return (o instanceof RID) && name.equals(((RID) o).name);
    }

    public int hashCode() {
        return name.hashCode();
    }

    public String toString() {
        return name;
    }
}

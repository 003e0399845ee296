/* Stand-in for the management server: one step of a query path. */
package no.dravivio.mgt.query;

import no.dravivio.mgt.AttributeList;
import no.dravivio.mgt.MOID;

/**
 * Either the MBeans matching a MOID, or a step through relations of a class from one MOID, in
 * the direction fromRole to toRole.
 */
public class QueryPathElement {
    private MOID elementMOID;
    private AttributeList attributeList;
    private String relationClass;
    private String fromRole;
    private String toRole;

    public QueryPathElement() {
    }

    public QueryPathElement(String relationClass, String fromRole, String toRole, MOID from, AttributeList filter) {
        this.relationClass = relationClass;
        this.fromRole = fromRole;
        this.toRole = toRole;
        this.elementMOID = from;
        this.attributeList = filter;
    }

    public void setElementMOID(MOID elementMOID) {
        this.elementMOID = elementMOID;
    }

    public MOID getElementMOID() {
        return elementMOID;
    }

    public void setAttributeList(AttributeList attributeList) {
        this.attributeList = attributeList;
    }

    public AttributeList getAttributeList() {
        return attributeList;
    }

    public String getRelationClass() {
        return relationClass;
    }

    public String getFromRole() {
        return fromRole;
    }

    public String getToRole() {
        return toRole;
    }
}

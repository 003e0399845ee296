/*
 * Lookup contract for turning protocol identifiers into names, where each member id is resolved
 * within the class given as currentClass.
 */
package no.dravivio.client.appl.devtools;

public interface ProtocolSnifferDictionary {
    public String getReference();
    public String getClassName(String cid);
    public String getAttributeName(String currentClass, String attId);
    public String getOperationName(String currentClass, String opId);
    public String getEswOid(String currentClass, String oidId);
}

/*
 * Loads an XML file of Class elements into four lookup tables and turns numeric identifiers from
 * the sniffed protocol into readable names. The constructor does all the work once: it parses the
 * file, maps each class number to its name, and stores each Attribute, Association, Operation and
 * Element inside a class under a key made of the class number, an underscore and the member
 * number. Every getter builds the same key and returns the identifier it was given when no name is
 * known, so callers always get a printable string.
 */
package no.dravivio.client.appl.devtools;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class AssignedNumbersDictionary implements ProtocolSnifferDictionary {
    /**
     * Maps a class number to its class name; the other three maps use keys of the form
     * "classNumber_memberNumber", e.g. attribute 3 of class 12 is stored under "12_3".
     */
    private Map<String,String> CID_TO_NAME = new HashMap<String,String>();
    private Map<String,String> CIDATT_TO_NAME = new HashMap<String,String>();
    private Map<String,String> CIDOP_TO_NAME = new HashMap<String,String>();
    private Map<String,String> CIDOID_TO_NAME = new HashMap<String,String>();
    private String reference;

    public AssignedNumbersDictionary(String fileref) throws IOException, ParserConfigurationException, SAXException {
        reference = fileref;
        InputStream is = new FileInputStream(fileref);
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // do not resolve external entities or DTDs
        dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        dbf.setExpandEntityReferences(false);
        DocumentBuilder db = dbf.newDocumentBuilder();

        // The stream is closed in the finally block whether parsing succeeds or throws, and a
        // parse failure reaches the caller as SAXException.
        Document doc;
        try {
            doc = db.parse(is);
        } finally {
            is.close();
        }
        NodeList allClasses = doc.getElementsByTagName("Class");
        //Iterate over all Classes defined
        for (int i=0;i<allClasses.getLength();i++) {
            Element classNode = (Element) allClasses.item(i);
            String name = classNode.getAttribute("name");
            // getAttribute returns an empty string for a missing attribute, so a class without a
            // number is not stored itself, but its members are still stored with keys starting
            // with "_".
            String number = classNode.getAttribute("number");
            if (name.length() > 0 && number.length() > 0) {
                CID_TO_NAME.put(number, name);
            }
            //iterate over all the Class's attributes
            NodeList allAtts = classNode.getElementsByTagName("Attribute");
            for (int j=0;j<allAtts.getLength();j++ ) {
                insertValue(CIDATT_TO_NAME, number, (Element)allAtts.item(j));
            }
            //iterate over all the Class's associations
            NodeList allAssoc = classNode.getElementsByTagName("Association");
            for (int j=0;j<allAssoc.getLength();j++ ) {
                insertValue(CIDATT_TO_NAME, number, (Element)allAssoc.item(j));
            }
            //iterate over all the Class's operations
            NodeList allOps = classNode.getElementsByTagName("Operation");
            for (int j=0;j<allOps.getLength();j++ ) {
                insertValue(CIDOP_TO_NAME, number, (Element)allOps.item(j));
            }
            //iterate over all the Class's elements
            NodeList allOids = classNode.getElementsByTagName("Element");
            for (int j=0;j<allOids.getLength();j++ ) {
                insertValue(CIDOID_TO_NAME, number, (Element)allOids.item(j));
            }
        }
    }

    /**
     * Members missing either a name or a number are skipped.
     */
    private void insertValue(Map<String,String> map, String classId, Element node) {
        String name = node.getAttribute("name");
        String number = node.getAttribute("number");
        if (name.length() > 0 && number.length() > 0) {
            map.put(classId+"_"+number, name);
        }
    }

    public String getClassName(String cid) {
        String rc = CID_TO_NAME.get(cid);
        if (rc == null) {
            rc = cid;
        }
        return rc;
    }

    public String getAttributeName(String currentClass, String attId) {
        String rc = CIDATT_TO_NAME.get(currentClass+"_"+attId);
        if (rc == null) {
            rc = attId;
        }
        return rc;
    }

    public String getOperationName(String currentClass, String opId) {
        String rc = CIDOP_TO_NAME.get(currentClass+"_"+opId);
        if (rc == null) {
            rc = opId;
        }
        return rc;
    }

    public String getEswOid(String currentClass, String oidId) {
        String rc = CIDOID_TO_NAME.get(currentClass+"_"+oidId);
        if (rc == null) {
            rc = oidId;
        }
        return rc;
    }

    public String getReference() {
        return reference;
    }
}

/* Stand-in for the management server: answers queries from a plain text data file. */
package no.dravivio.mgt;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import no.dravivio.mgt.query.QueryPath;
import no.dravivio.mgt.query.QueryPathElement;

/**
 * Reads one record a line, # for comments:
 * <pre>
 *   resource &lt;rid&gt; &lt;equipmentType&gt;
 *   mbean &lt;className&gt; &lt;instanceId&gt; &lt;rid&gt; [&lt;context&gt;]
 *   relation &lt;relationClass&gt; &lt;child MOID&gt; &lt;parent MOID&gt;
 * </pre>
 * Answers keep the order of the file.
 */
public class ManagementServer {
    /** The server's own database, which holds the MBeans of every resource. */
    public static final RID DB_RESOURCE = new RID("DBResource");

    private Map<RID, String> equipmentTypes = new HashMap<RID, String>();
    private List<MOID> mbeans = new ArrayList<MOID>();
    private Map<MOID, String> contexts = new HashMap<MOID, String>();
    private List<String[]> relations = new ArrayList<String[]>();

    public ManagementServer(Reader data) throws IOException {
        BufferedReader in = new BufferedReader(data);
        int lineNo = 0;
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            lineNo++;
            line = line.trim();
            if (line.length() == 0 || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\\s+");
            if ("resource".equals(f[0]) && f.length == 3) {
                equipmentTypes.put(new RID(f[1]), f[2]);
            } else if ("mbean".equals(f[0]) && (f.length == 4 || f.length == 5)) {
                MOID moid = new MOID(f[1], f[2], new RID(f[3]));
                mbeans.add(moid);
                if (f.length == 5) {
                    contexts.put(moid, f[4]);
                }
            } else if ("relation".equals(f[0]) && f.length == 4) {
                relations.add(new String[] {f[1], f[2], f[3]});
            } else {
                throw new IOException("Cannot read line " + lineNo + ": " + line);
            }
        }
    }

    /**
     * Returns the MBeans matching each field of query that is not null.
     */
    public MOIDList queryMBeans(MOID query) {
        return queryMBeans(query, null);
    }

    /**
     * A path of one element gives the MBeans matching its MOID, only those of the context in its
     * CONTEXT_FILTER attribute when it has one. A relation step followed by another element gives
     * the MBeans at the other end of the relations of that class.
     */
    public MOIDList queryMBeans(QueryPath path) {
        QueryPathElement first = path.getElements()[0];
        if (first.getRelationClass() == null) {
            String context = null;
            if (first.getAttributeList() != null) {
                context = (String) first.getAttributeList().get("CONTEXT_FILTER");
            }
            return queryMBeans(first.getElementMOID(), context);
        }
        boolean fromChild = "child".equals(first.getFromRole());
        MOIDList rc = new MOIDList();
        for (int i = 0; i < relations.size(); i++) {
            String[] relation = relations.get(i);
            MOID from = MOID.createMOID(fromChild ? relation[1] : relation[2]);
            if (relation[0].equals(first.getRelationClass()) && first.getElementMOID().equals(from)) {
                rc.add(MOID.createMOID(fromChild ? relation[2] : relation[1]));
            }
        }
        return rc;
    }

    public String getEquipmentType(RID rid) {
        return equipmentTypes.get(rid);
    }

    private MOIDList queryMBeans(MOID query, String context) {
        MOIDList rc = new MOIDList();
        for (int i = 0; i < mbeans.size(); i++) {
            MOID m = mbeans.get(i);
            if (matches(query.getClassName(), m.getClassName())
                    && matches(query.getInstanceId(), m.getInstanceId())
                    && (DB_RESOURCE.equals(query.getResourceId()) || matches(query.getResourceId(), m.getResourceId()))
                    && (context == null || context.equals(contexts.get(m)))) {
                rc.add(m);
            }
        }
        return rc;
    }

    private static boolean matches(Object wanted, Object value) {
        return wanted == null || wanted.equals(value);
    }
}

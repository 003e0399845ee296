/* Stand-in for the management server: the MOIDs a query returns. */
package no.dravivio.mgt;

import java.util.ArrayList;

public class MOIDList extends ArrayList<MOID> {
    public MOID getMOID(int index) {
        return get(index);
    }
}

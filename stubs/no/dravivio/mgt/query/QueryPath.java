/* Stand-in for the management server: a query as a path of elements. */
package no.dravivio.mgt.query;

public class QueryPath {
    private QueryPathElement[] elements;

    public QueryPath(QueryPathElement[] elements) {
        this.elements = elements;
    }

    public QueryPathElement[] getElements() {
        return elements;
    }
}

/* Stand-in for the management server: a query path element of any class. */
package no.dravivio.mgt.query;

public class AnyElement extends QueryPathElement {
}

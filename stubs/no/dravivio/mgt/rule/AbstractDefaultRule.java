/* Stand-in for the client platform: the base of the platform's business rules. */
package no.dravivio.mgt.rule;

public abstract class AbstractDefaultRule {
    /**
     * The bean attribute this rule sets.
     */
    public abstract String getDestinationAttributeName();
}

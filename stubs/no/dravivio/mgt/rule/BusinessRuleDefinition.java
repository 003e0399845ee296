/* Stand-in for the client platform: a business rule as the bean configuration defines it. */
package no.dravivio.mgt.rule;

/**
 * A rule names either its destination attribute or the rule class that knows it.
 */
public class BusinessRuleDefinition {
    private String destination;
    private String ruleClassName;

    public BusinessRuleDefinition(String destination, String ruleClassName) {
        this.destination = destination;
        this.ruleClassName = ruleClassName;
    }

    /**
     * The destination attribute, or null when the rule class gives it.
     */
    public String getDestination() {
        return destination;
    }

    public String getRuleClassName() {
        return ruleClassName;
    }
}

/* Stand-in for the client platform: stands for the platform's rules; it sets a bean's operational state. */
package no.dravivio.mgt.rule;

public class OperationalStateRule extends AbstractDefaultRule {
    public String getDestinationAttributeName() {
        return "operationalState";
    }
}

/* Stand-in for the client platform: a bean's configuration, its attributes and business rules. */
package no.dravivio.mgt;

import java.util.Map;

import no.dravivio.mgt.rule.BusinessRuleDefinition;

public class MBeanInfo {
    private String className;
    private Map<String, String> attributes;
    private BusinessRuleDefinition[] rules;

    public MBeanInfo(String className, Map<String, String> attributes, BusinessRuleDefinition[] rules) {
        this.className = className;
        this.attributes = attributes;
        this.rules = rules;
    }

    public String getClassName() {
        return className;
    }

    /**
     * Returns the type of the named attribute, or null when the bean has no such attribute.
     */
    public String getAttribute(String name) {
        return attributes.get(name);
    }

    public BusinessRuleDefinition[] getBusinessRuleDefinitions() {
        return rules;
    }
}

/*
 * Checks the business rule definitions of every MBean in the configuration container that belongs
 * to the single equipment root, and reports as HTML text any rule whose destination attribute the
 * MBean does not define. executeTest finds the root through the management server and uses its
 * equipment type to name the container in the "mbeans" type manager. It then walks every MBeanInfo
 * and every rule, collecting messages in one builder, and returns "No issues found" when nothing
 * was reported.
 */
package no.dravivio.client.appl.devtools.ci;

import java.util.Collection;
import java.util.Iterator;

import no.dravivio.client.appl.devtools.ConfigurationInspectorTest;
import no.dravivio.client.util.MgtUtil;
import no.dravivio.common.config.ConfigContainerImpl;
import no.dravivio.common.config.ConfigManager;
import no.dravivio.common.config.ConfigTypeManager;
import no.dravivio.mgt.MBeanInfo;
import no.dravivio.mgt.MOID;
import no.dravivio.mgt.MOIDList;
import no.dravivio.mgt.ManagementServer;
import no.dravivio.mgt.rule.AbstractDefaultRule;
import no.dravivio.mgt.rule.BusinessRuleDefinition;

/**
 * Checks that all business rules are consistent, implying that the rule
 * definitions have valid attribute names.
 */
public class CIBusinessRulesConsistency implements ConfigurationInspectorTest {

    public String getTestGroup() {
        return "Manual Configuration Checks";
    }

    public String getTestName() {
        return "Check Business Rules Configuration Consistency";
    }

    /**
     * Returns either a concatenation of error messages or the single success text, never both.
     */
    public String executeTest() {
        StringBuilder result = new StringBuilder();
        boolean issuesFound = false;

        // Get all business rule definitions from the config file and verify that they
        // are all valid.
        //   1) get the type container 
        //   2) get all BeanInfo objects. 
        //   3) for each BeanInfo object, get it's BusinessRuleDefinitions. 
        //   4) for each BussinessRuleDefinition, see if they have a valid destination attribute, or a valid destinatioAttributeName
        //      value

        ManagementServer serv = MgtUtil.getInstance().getMgtService();
        // Queries MOIDs of type "eqroot"; zero or several matches end the check with one error and
        // no rule is inspected.
        MOIDList ne_list = serv.queryMBeans(new MOID(null, "eqroot", null));

        if (ne_list.size() != 1) {
            result.append("Something muffins. Expected only one root.");
            issuesFound = true;
        } else {
            MOID rootMoid = (MOID) ne_list.get(0);

            // The root's equipment type is the key of the MBean container to inspect.
            String containerEntry = serv.getEquipmentType(rootMoid.getResourceId());

            ConfigManager confmgr = ConfigManager.Default.lookup();
            ConfigTypeManager typemgr = confmgr.getTypeManager("mbeans");
            ConfigContainerImpl myContainer = (ConfigContainerImpl) typemgr.getContainer(containerEntry, true);
            Collection<MBeanInfo> vals = myContainer.values();

            for (Iterator iterator = vals.iterator(); iterator.hasNext();) {
                MBeanInfo beanInfo = (MBeanInfo) iterator.next();
                BusinessRuleDefinition[] rules = beanInfo.getBusinessRuleDefinitions();
                if (rules.length > 0) {
                    for (int i = 0; i < rules.length; i++) {
                        BusinessRuleDefinition brd = rules[i];
                        String destAtt = null;

                        // An explicit destination wins; only when it is null and a rule class is
                        // named is that class instantiated through its no-argument constructor and
                        // asked for its destination name. If both are null, destAtt stays null.
                        if ((brd.getDestination() == null) && (brd.getRuleClassName() != null)) {
                            // Get new rule class and get destination attribute
                            AbstractDefaultRule rule;
                            // Any of these caught exceptions is printed and leaves destAtt null,
                            // so the attribute lookup below still runs with null.
                            try {
                                rule = (AbstractDefaultRule) Class.forName(brd.getRuleClassName()).newInstance();
                                destAtt = rule.getDestinationAttributeName();
                            } catch (InstantiationException e) {
                                e.printStackTrace();
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            }
                        } else {
                            destAtt = brd.getDestination();
                        }

                        // For example, a destination of "speed" that beanInfo does not know
                        // appends "Invalid rule for : <class>. Destination attribute speed does
                        // not exist" with bold-italic tags and a line break.
                        if (beanInfo.getAttribute(destAtt) == null) {
                            result.append("Invalid rule for : ").append(beanInfo.getClassName());
                            result.append(". Destination attribute <b><i>").append(destAtt).append(
                                    "</i></b> does not exist<br/>");
                            issuesFound = true;
                        }
                    }
                }
            }
        }

        // The success text is only added when no message was appended, including the root-count
        // error.
        if (!issuesFound) {
            result.append("No issues found");
        }
        return result.toString();
    }
}

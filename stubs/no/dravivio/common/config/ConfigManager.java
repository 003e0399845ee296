/* Stand-in for the client platform: the bean configuration, read from a plain XML file. */
package no.dravivio.common.config;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import no.dravivio.mgt.MBeanInfo;
import no.dravivio.mgt.rule.BusinessRuleDefinition;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads the file named by the system property dravivio.config.data, or the sample
 * config-data.xml on the classpath:
 * <pre>
 *   &lt;config&gt;&lt;type name="mbeans"&gt;&lt;container name="..."&gt;
 *     &lt;mbean class="..."&gt;
 *       &lt;attribute name="..." type="..."/&gt;
 *       &lt;rule destination="..."/&gt; or &lt;rule class="..."/&gt;
 * </pre>
 */
public class ConfigManager {
    public static final String DATA_PROPERTY = "dravivio.config.data";
    private Map<String, ConfigTypeManager> types = new HashMap<String, ConfigTypeManager>();

    public static class Default {
        /**
         * Reads the configuration anew, so a changed file shows at the next lookup.
         */
        public static ConfigManager lookup() {
            String file = System.getProperty(DATA_PROPERTY);
            try (InputStream is = file != null ? new FileInputStream(file)
                    : ConfigManager.class.getResourceAsStream("/config-data.xml")) {
                return new ConfigManager(is);
            } catch (Exception e) {
                throw new IllegalStateException("Cannot read the configuration " + file, e);
            }
        }
    }

    private ConfigManager(InputStream is) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        dbf.setExpandEntityReferences(false);
        DocumentBuilder db = dbf.newDocumentBuilder();
        Document doc = db.parse(is);
        NodeList allTypes = doc.getElementsByTagName("type");
        for (int i = 0; i < allTypes.getLength(); i++) {
            Element typeNode = (Element) allTypes.item(i);
            ConfigTypeManager typeManager = new ConfigTypeManager();
            types.put(typeNode.getAttribute("name"), typeManager);
            NodeList allContainers = typeNode.getElementsByTagName("container");
            for (int j = 0; j < allContainers.getLength(); j++) {
                Element containerNode = (Element) allContainers.item(j);
                ConfigContainerImpl container = typeManager.getContainer(containerNode.getAttribute("name"), true);
                NodeList allBeans = containerNode.getElementsByTagName("mbean");
                for (int k = 0; k < allBeans.getLength(); k++) {
                    MBeanInfo info = readBean((Element) allBeans.item(k));
                    container.put(info.getClassName(), info);
                }
            }
        }
    }

    private MBeanInfo readBean(Element beanNode) {
        Map<String, String> attributes = new HashMap<String, String>();
        NodeList allAtts = beanNode.getElementsByTagName("attribute");
        for (int i = 0; i < allAtts.getLength(); i++) {
            Element att = (Element) allAtts.item(i);
            attributes.put(att.getAttribute("name"), att.getAttribute("type"));
        }
        List<BusinessRuleDefinition> rules = new ArrayList<BusinessRuleDefinition>();
        NodeList allRules = beanNode.getElementsByTagName("rule");
        for (int i = 0; i < allRules.getLength(); i++) {
            Element rule = (Element) allRules.item(i);
            rules.add(new BusinessRuleDefinition(valueOrNull(rule, "destination"), valueOrNull(rule, "class")));
        }
        return new MBeanInfo(beanNode.getAttribute("class"), attributes, rules.toArray(new BusinessRuleDefinition[rules.size()]));
    }

    /**
     * DOM gives "" for a missing attribute.
     */
    private static String valueOrNull(Element node, String name) {
        String value = node.getAttribute(name);
        return value.length() > 0 ? value : null;
    }

    /**
     * Returns the manager of the type, an empty one when the data has none of that name.
     */
    public ConfigTypeManager getTypeManager(String type) {
        ConfigTypeManager typeManager = types.get(type);
        if (typeManager == null) {
            typeManager = new ConfigTypeManager();
            types.put(type, typeManager);
        }
        return typeManager;
    }
}

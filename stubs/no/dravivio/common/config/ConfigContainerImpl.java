/* Stand-in for the client platform: a named container of bean configurations, keyed by class name. */
package no.dravivio.common.config;

import java.util.LinkedHashMap;

import no.dravivio.mgt.MBeanInfo;

public class ConfigContainerImpl extends LinkedHashMap<String, MBeanInfo> {
}

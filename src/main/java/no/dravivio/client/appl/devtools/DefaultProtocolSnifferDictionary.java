/*
 * Translates numeric class ids, given as decimal strings, into class names for a protocol sniffer,
 * using a fixed table that each instance builds once. The constructor runs init, which fills a
 * private HashMap, and after that getClassName only reads the map. A class id with no entry comes
 * back unchanged, so an unknown id shows as the raw id instead of failing. Attribute, operation
 * and oid lookups do no translation: they return the id they are given and ignore the class
 * argument. getReference always yields null.
 */
package no.dravivio.client.appl.devtools;

import java.util.HashMap;
import java.util.Map;

/**
 * Only class ids are translated here; the other three lookups are identity functions, so decoded
 * output mixes readable class names with raw attribute, operation and oid ids. The map is the only
 * state held, and no lookup depends on an earlier one, so once the object is built its methods may
 * be called in any order.
 */
public class DefaultProtocolSnifferDictionary implements ProtocolSnifferDictionary {

    /**
     * The key is the class id exactly as written, e.g. "43", and the value is the class name.
     * Despite its constant-style name this is a non-static field, so every new dictionary
     * allocates and fills its own copy. Only init writes to it and only getClassName reads it.
     */
    private Map<String, String> CID_TO_NAME = new HashMap<String, String>();


    /**
     * The table is filled only here. The instance can answer lookups as soon as the constructor
     * returns, with no further setup call.
     */
    public DefaultProtocolSnifferDictionary() {
        // This must run before any lookup. Without it the map stays empty and getClassName would
        // return every id unchanged.
        init();
    }

    /**
     * Returns null for every instance, so any caller that uses the reference must handle a null
     * from this implementation.
     */
    public String getReference() {
        return null;
    }

    /**
     * Return the class name given the class id, or the id itself if it is unknown.
     */
    public String getClassName(String cid) {
        // One hash lookup on the exact string. Matching is textual, not numeric: "43" finds
        // Device, but "043" or " 43" find nothing and fall through to the fallback below. A null
        // cid is accepted by HashMap and misses, because no null key is stored.
        String rc = CID_TO_NAME.get(cid);
        // On a miss the map gives null, and replacing it with the input keeps the result
        // printable. Example: "999" has no entry, so rc becomes "999" and the caller shows the raw
        // id.
        if (rc == null) {
            rc = cid;
        }
        // The result is either the mapped name or the argument itself. It is null only when the
        // argument was null.
        return rc;
    }

    /**
     * currentClass is ignored and attId is returned as given. The same attribute id therefore
     * prints the same way under every class, and this lookup cannot fail.
     */
    public String getAttributeName(String currentClass, String attId) {
        return attId;
    }

    /**
     * The same pass-through as attribute names: opId is returned untouched, including a null opId,
     * whatever currentClass holds.
     */
    public String getOperationName(String currentClass, String opId) {
        return opId;
    }

    /**
     * Also a pass-through: oidId is returned as is and currentClass plays no part.
     */
    public String getEswOid(String currentClass, String oidId) {
        return oidId;
    }

    /**
     * Loads the id-to-name pairs with plain put calls. Each key is a decimal id with no leading
     * zeros, matching the exact string comparison in getClassName. HashMap.put replaces any
     * earlier value for the same key, so when one key is put twice, the later line decides what
     * getClassName returns. Pairs are listed by class name rather than by id, so to find a name's
     * id you search by name.
     */
    private void init() {
        // The map starts at HashMap's default capacity and grows as these puts proceed, and every
        // construction pays that cost again. First pair: getClassName("235") returns
        // "ALSSettings".
        CID_TO_NAME.put("235", "ALSSettings");
        CID_TO_NAME.put("16", "AU4");
        CID_TO_NAME.put("19", "AU4_4c");
        CID_TO_NAME.put("21", "AUG1");
        CID_TO_NAME.put("22", "AUG16");
        // Keys are compared as whole strings, so "24" and "240" are separate entries. "24" gives
        // AUG4 here, while "240" gives VC3NIM much further down.
        CID_TO_NAME.put("24", "AUG4");
        CID_TO_NAME.put("28", "AVCNotification");
        CID_TO_NAME.put("211", "AlarmConfig");
        CID_TO_NAME.put("212", "AlarmInPort");
        // Small ids sit among large ones because the list follows the names. "2" and "3" appear
        // well after "235", and their position has no effect on lookup.
        CID_TO_NAME.put("2", "AlarmLog");
        CID_TO_NAME.put("3", "AlarmLogEntry");
        CID_TO_NAME.put("213", "AlarmNotificationClear");
        CID_TO_NAME.put("214", "AlarmNotificationNonClear");
        CID_TO_NAME.put("5", "AlarmPersistencyConfig");
        CID_TO_NAME.put("9", "AlarmReportingGfp");
        CID_TO_NAME.put("10", "AlarmReportingSncp");
        CID_TO_NAME.put("11", "AlarmReportingTuAu");
        CID_TO_NAME.put("12", "AlarmReportingVc");
        CID_TO_NAME.put("218", "AllStaticSlotPort");
        CID_TO_NAME.put("363", "AppliedPerPortL2Acl");
        CID_TO_NAME.put("364", "AreaAddress");
        CID_TO_NAME.put("14", "ArpProxy");
        CID_TO_NAME.put("15", "ArpTable");
        CID_TO_NAME.put("29", "AuditLog");
        CID_TO_NAME.put("62", "AuditLogEntry");
        CID_TO_NAME.put("26", "AuxPort");
        CID_TO_NAME.put("537", "Bandwidth");
        CID_TO_NAME.put("304", "BandwidthProfile");
        CID_TO_NAME.put("32", "BasicXC");
        CID_TO_NAME.put("365", "BroadcastCircuit");
        CID_TO_NAME.put("33", "BroadcastLeg");
        CID_TO_NAME.put("318", "BroadcastSNCP");
        CID_TO_NAME.put("536", "BroadcastSNCPStatistics");
        CID_TO_NAME.put("35", "BroadcastXC");
        CID_TO_NAME.put("518", "CCM");
        // Values are returned exactly as stored, letter case included. getClassName("6") yields
        // "CDB", and any formatting is left to the caller.
        CID_TO_NAME.put("6", "CDB");
        CID_TO_NAME.put("449", "CESPort");
        CID_TO_NAME.put("456", "CESSettings");
        CID_TO_NAME.put("519", "CFM");
        CID_TO_NAME.put("520", "CFM_STACK");
        CID_TO_NAME.put("369", "CVidRegistration");
        CID_TO_NAME.put("459", "CVlanComponentRstp");
        CID_TO_NAME.put("497", "CVlanRstpStatistics");
        CID_TO_NAME.put("305", "CeVlanIdToEVC");
        CID_TO_NAME.put("343", "CeVlanIdToEVCSettings");
        CID_TO_NAME.put("452", "CesEthernetPort");
        CID_TO_NAME.put("445", "CesIwf");
        CID_TO_NAME.put("446", "CesIwfChannel");
        CID_TO_NAME.put("453", "CesIwfClocking");
        CID_TO_NAME.put("454", "CesIwfStatistics");
        CID_TO_NAME.put("447", "CesOverEthernet");
        CID_TO_NAME.put("448", "CesOverMpls");
        CID_TO_NAME.put("366", "CircuitStatistics");
        CID_TO_NAME.put("455", "CistPort");
        CID_TO_NAME.put("501", "CistPortStatistics");
        CID_TO_NAME.put("457", "ClassOfService");
        CID_TO_NAME.put("494", "CoS");
        CID_TO_NAME.put("157", "ColourToPriority");
        CID_TO_NAME.put("328", "ColourToPriorityProfile");
        CID_TO_NAME.put("521", "ConfigErrors");
        CID_TO_NAME.put("502", "CosLevelTo8021pMapping");
        CID_TO_NAME.put("503", "CosLevelTo8021pProfile");
        CID_TO_NAME.put("504", "CosLevelToPscMapping");
        CID_TO_NAME.put("505", "CosLevelToPscProfile");
        CID_TO_NAME.put("506", "CosMappingProfile");
        CID_TO_NAME.put("307", "CosProfile");
        CID_TO_NAME.put("228", "CosProfilePm");
        CID_TO_NAME.put("315", "CosValueGroup");
        CID_TO_NAME.put("38", "CurrentAlarms");
        CID_TO_NAME.put("39", "CurrentAlarmsEntry");
        CID_TO_NAME.put("78", "CurrentCDBOperation");
        CID_TO_NAME.put("37", "CurrentDownload");
        CID_TO_NAME.put("338", "CurrentFrame24hPm");
        CID_TO_NAME.put("229", "CurrentFramePm");
        CID_TO_NAME.put("339", "CurrentOctet24hPm");
        CID_TO_NAME.put("320", "CurrentOctetPm");
        // Keys are String literals, because the map is typed Map<String, String>, so an int key
        // would not compile. A caller holding a numeric id must convert it first:
        // Integer.toString(44) gives "44", which maps to CurrentPJE.
        CID_TO_NAME.put("44", "CurrentPJE");
        CID_TO_NAME.put("367", "CustomerEdgePortSettings");
        CID_TO_NAME.put("368", "CustomerNetworkPortSettings");
        CID_TO_NAME.put("40", "DCC");
        CID_TO_NAME.put("41", "DCN");
        CID_TO_NAME.put("538", "DefaultCVidRegistration");
        CID_TO_NAME.put("522", "DefaultMDLevel");
        CID_TO_NAME.put("523", "DefaultMd");
        CID_TO_NAME.put("42", "DefaultPriority");
        CID_TO_NAME.put("370", "DenialOfService");
        // Worked lookup: getClassName("43") finds this entry and returns "Device".
        // getClassName("430") does not match it and instead finds TeLinkStateDatabase.
        CID_TO_NAME.put("43", "Device");
        CID_TO_NAME.put("371", "Dhcp");
        CID_TO_NAME.put("372", "DhcpClient");
        CID_TO_NAME.put("489", "DiffServ");
        CID_TO_NAME.put("126", "DownloadLog");
        CID_TO_NAME.put("507", "DropPreferenceToExp");
        CID_TO_NAME.put("308", "DscpMapping");
        CID_TO_NAME.put("45", "DynamicSlotPort");
        CID_TO_NAME.put("46", "DynamicUnicastForwarding");
        CID_TO_NAME.put("47", "E1");
        CID_TO_NAME.put("451", "E1Channel");
        CID_TO_NAME.put("48", "E3");
        CID_TO_NAME.put("127", "EQPStatistics");
        CID_TO_NAME.put("312", "ESWInternalInfo");
        CID_TO_NAME.put("331", "ESWLoad");
        CID_TO_NAME.put("311", "EVC");
        CID_TO_NAME.put("375", "EfmOamPeer");
        CID_TO_NAME.put("376", "EfmOamPort");
        CID_TO_NAME.put("377", "EfmOamPortEventConfig");
        CID_TO_NAME.put("378", "EfmOamPortStats");
        CID_TO_NAME.put("490", "ElspSignalledExpToPhb");
        CID_TO_NAME.put("438", "EosModuleSupport");
        CID_TO_NAME.put("439", "EosVc123Use");
        CID_TO_NAME.put("440", "EosVc12Use");
        CID_TO_NAME.put("441", "EosVc4Use");
        CID_TO_NAME.put("49", "EquipmentProtectionGroup");
        CID_TO_NAME.put("50", "EsAdjacency");
        CID_TO_NAME.put("546", "EswInternal");
        CID_TO_NAME.put("548", "EswInternalEthernetPort");
        CID_TO_NAME.put("547", "EswInternalSmSlot");
        CID_TO_NAME.put("442", "EthernetCosSettings");
        CID_TO_NAME.put("309", "EthernetService");
        CID_TO_NAME.put("321", "EthernetServicePm");
        CID_TO_NAME.put("310", "EthernetServicesHandler");
        CID_TO_NAME.put("52", "EthernetStatisticsAlarmConfig");
        CID_TO_NAME.put("53", "EthernetStatisticsCurrent");
        CID_TO_NAME.put("54", "EthernetStatisticsHistory");
        CID_TO_NAME.put("55", "EthernetStatisticsHistoryControl");
        CID_TO_NAME.put("56", "EventLog");
        CID_TO_NAME.put("57", "EventLogEntry");
        CID_TO_NAME.put("58", "EventNotification");
        CID_TO_NAME.put("491", "ExpToPhbMapping");
        CID_TO_NAME.put("36", "ExpansionModule");
        CID_TO_NAME.put("59", "ExternalLinkStateDatabase");
        CID_TO_NAME.put("175", "FCPCosBWP");
        CID_TO_NAME.put("524", "FNG");
        CID_TO_NAME.put("60", "FanModule");
        CID_TO_NAME.put("51", "FileInfo");
        CID_TO_NAME.put("322", "FlowControlPoint");
        CID_TO_NAME.put("105", "FwInventory");
        CID_TO_NAME.put("61", "GFP");
        CID_TO_NAME.put("128", "GFPCounters");
        CID_TO_NAME.put("91", "GFPCurrent15Min");
        CID_TO_NAME.put("131", "GFPCurrent24Hour");
        CID_TO_NAME.put("135", "GFPPast15Min");
        CID_TO_NAME.put("166", "GFPPast24Hour");
        CID_TO_NAME.put("132", "GFPStatistics");
        CID_TO_NAME.put("382", "GlobalL2Acl");
        CID_TO_NAME.put("383", "GracefulRestart");
        CID_TO_NAME.put("64", "Gvrp");
        CID_TO_NAME.put("65", "GvrpPort");
        CID_TO_NAME.put("332", "HWDiagnostics");
        CID_TO_NAME.put("333", "HWDiagnosticsSnapshot");
        CID_TO_NAME.put("66", "HaLog");
        CID_TO_NAME.put("67", "HaLogEntry");
        CID_TO_NAME.put("340", "HistoryFrame24hPm");
        CID_TO_NAME.put("323", "HistoryFramePm");
        CID_TO_NAME.put("341", "HistoryOctet24hPm");
        CID_TO_NAME.put("324", "HistoryOctetPm");
        CID_TO_NAME.put("216", "HwInventory");
        // Names keep digits and underscores verbatim. "69" yields "IEEE802_1p", unchanged by the
        // lookup.
        CID_TO_NAME.put("69", "IEEE802_1p");
        CID_TO_NAME.put("73", "IP");
        CID_TO_NAME.put("68", "IcmpStatistics");
        CID_TO_NAME.put("509", "IgmpHostStatistics");
        CID_TO_NAME.put("510", "IgmpPortStatistics");
        CID_TO_NAME.put("70", "IgmpSnooping");
        CID_TO_NAME.put("511", "IgmpStatistics");
        CID_TO_NAME.put("63", "InterfaceModule");
        CID_TO_NAME.put("92", "InterfaceModuleInfo");
        CID_TO_NAME.put("72", "InterfaceStatistics");
        CID_TO_NAME.put("75", "IpConfiguration");
        CID_TO_NAME.put("76", "IpDccConfiguration");
        CID_TO_NAME.put("77", "IpInterface");
        CID_TO_NAME.put("464", "IpRouteTrace");
        CID_TO_NAME.put("79", "IpStatistics");
        CID_TO_NAME.put("384", "IsIsTimer");
        CID_TO_NAME.put("385", "IsIsUpdateInterval");
        CID_TO_NAME.put("80", "L1CC");
        CID_TO_NAME.put("81", "L1IsAdjacency");
        CID_TO_NAME.put("82", "L1IsForwarding");
        CID_TO_NAME.put("380", "L1VlanMux");
        CID_TO_NAME.put("381", "L1VlanMuxMember");
        CID_TO_NAME.put("386", "L2AccessControlList");
        CID_TO_NAME.put("550", "L2Egress");
        CID_TO_NAME.put("83", "L2IsAdjacency");
        CID_TO_NAME.put("84", "L2IsForwarding");
        CID_TO_NAME.put("387", "L2Mirroring");
        CID_TO_NAME.put("388", "L2PortMirroring");
        CID_TO_NAME.put("389", "L2ServiceMirroring");
        CID_TO_NAME.put("547", "L2cpEgress");
        CID_TO_NAME.put("551", "L2cpMulticastGroup");
        CID_TO_NAME.put("552", "L2cpProviderL2Egress");
        CID_TO_NAME.put("326", "L2cpRange");
        CID_TO_NAME.put("86", "LANXPort");
        CID_TO_NAME.put("222", "LANXSettings");
        CID_TO_NAME.put("525", "LBR");
        CID_TO_NAME.put("89", "LCAS");
        CID_TO_NAME.put("85", "LanConnection");
        CID_TO_NAME.put("390", "Lapd");
        CID_TO_NAME.put("391", "LapdStatistics");
        CID_TO_NAME.put("87", "Layer1Port");
        CID_TO_NAME.put("313", "Layer2ControlProtocolEVC");
        CID_TO_NAME.put("479", "Layer2ControlProtocolEVCSingle");
        CID_TO_NAME.put("314", "Layer2ControlProtocolUNI");
        CID_TO_NAME.put("480", "Layer2ControlProtocolUNISingle");
        CID_TO_NAME.put("88", "Layer2Port");
        CID_TO_NAME.put("392", "LctPort");
        CID_TO_NAME.put("393", "LctPortInterface");
        CID_TO_NAME.put("394", "LctPorts");
        CID_TO_NAME.put("544", "LicenseCurrentXfer");
        CID_TO_NAME.put("539", "LicenseFeature");
        CID_TO_NAME.put("540", "LicenseFile");
        CID_TO_NAME.put("541", "LicenseHandler");
        CID_TO_NAME.put("542", "LicenseInstall");
        CID_TO_NAME.put("543", "LicenseKey");
        CID_TO_NAME.put("534", "LinkAggregation");
        CID_TO_NAME.put("535", "LinkAggregationMember");
        CID_TO_NAME.put("465", "LinkLossForwarding");
        CID_TO_NAME.put("90", "LinkStateDatabase");
        CID_TO_NAME.put("526", "Linktrace");
        CID_TO_NAME.put("527", "LinktraceReply");
        CID_TO_NAME.put("492", "LlspSignalledPsc");
        CID_TO_NAME.put("528", "Loopback");
        CID_TO_NAME.put("529", "MA");
        CID_TO_NAME.put("223", "MACMulticast");
        CID_TO_NAME.put("530", "MAVlanId");
        CID_TO_NAME.put("531", "MD");
        CID_TO_NAME.put("532", "MEP");
        CID_TO_NAME.put("345", "MPLS");
        CID_TO_NAME.put("99", "MS");
        CID_TO_NAME.put("136", "MSPStatistics");
        CID_TO_NAME.put("100", "MSProtectionGroup");
        CID_TO_NAME.put("217", "ManagedObjectId");
        CID_TO_NAME.put("93", "ManagementDCC");
        CID_TO_NAME.put("94", "ManagementInterfaces");
        CID_TO_NAME.put("95", "ManagementPort");
        CID_TO_NAME.put("96", "ManagementPortInterface");
        CID_TO_NAME.put("224", "ManagementPorts");
        CID_TO_NAME.put("395", "ManagementPw");
        CID_TO_NAME.put("97", "ManagementVlan");
        CID_TO_NAME.put("396", "ManualAdjacency");
        CID_TO_NAME.put("71", "ModuleHwInventory");
        CID_TO_NAME.put("495", "MplsDiffServ");
        CID_TO_NAME.put("346", "MplsInSegment");
        CID_TO_NAME.put("347", "MplsInterface");
        CID_TO_NAME.put("349", "MplsLsr");
        CID_TO_NAME.put("397", "MplsOamHead");
        CID_TO_NAME.put("401", "MplsOamTail");
        CID_TO_NAME.put("350", "MplsOutSegment");
        CID_TO_NAME.put("351", "MplsSegmentPerf");
        CID_TO_NAME.put("352", "MplsTe");
        CID_TO_NAME.put("400", "MplsTeP2mpTunnel");
        CID_TO_NAME.put("402", "MplsTeP2mpTunnelDest");
        CID_TO_NAME.put("398", "MplsTeP2mpTunnelInstance");
        CID_TO_NAME.put("403", "MplsTunnel");
        CID_TO_NAME.put("354", "MplsTunnelARHop");
        CID_TO_NAME.put("399", "MplsTunnelBase");
        CID_TO_NAME.put("355", "MplsTunnelCHop");
        CID_TO_NAME.put("357", "MplsTunnelHop");
        CID_TO_NAME.put("353", "MplsTunnelInstance");
        CID_TO_NAME.put("481", "MplsTunnelInstanceBase");
        CID_TO_NAME.put("482", "MplsTunnelInstanceDestBase");
        CID_TO_NAME.put("358", "MplsTunnelPerf");
        CID_TO_NAME.put("483", "MplsTunnelProtection");
        CID_TO_NAME.put("484", "MplsTunnelProtectionStat");
        CID_TO_NAME.put("359", "MplsTunnelResource");
        CID_TO_NAME.put("360", "MplsXC");
        CID_TO_NAME.put("471", "MstCist");
        CID_TO_NAME.put("496", "MstCistStatistics");
        CID_TO_NAME.put("472", "MstInstance");
        CID_TO_NAME.put("498", "MstInstanceStatistics");
        CID_TO_NAME.put("474", "MstPort");
        CID_TO_NAME.put("361", "MstPortStatistics");
        CID_TO_NAME.put("473", "Mstp");
        CID_TO_NAME.put("225", "MulticastForwardAll");
        CID_TO_NAME.put("226", "MulticastForwardUnregistered");
        CID_TO_NAME.put("102", "MulticastForwarding");
        CID_TO_NAME.put("103", "MulticastGroup");
        CID_TO_NAME.put("404", "MulticastGroupSrcIp");
        CID_TO_NAME.put("104", "MulticastRouter");
        CID_TO_NAME.put("227", "MulticastStatic");
        CID_TO_NAME.put("246", "NEInfo");
        CID_TO_NAME.put("342", "NRCommit");
        CID_TO_NAME.put("106", "NotificationConfig");
        CID_TO_NAME.put("107", "NotificationLogs");
        CID_TO_NAME.put("108", "NotificationSubscriber");
        CID_TO_NAME.put("109", "NotificationTypeFilter");
        CID_TO_NAME.put("112", "OSI");
        CID_TO_NAME.put("110", "ObjectCreateNotification");
        CID_TO_NAME.put("111", "ObjectDeleteNotification");
        CID_TO_NAME.put("348", "OsiAdjacency");
        CID_TO_NAME.put("113", "OsiCircuit");
        CID_TO_NAME.put("405", "OsiConfiguration");
        CID_TO_NAME.put("515", "OsiConfigurationMngtPort");
        CID_TO_NAME.put("406", "OsiPing");
        CID_TO_NAME.put("475", "OsiRouteTrace");
        CID_TO_NAME.put("407", "OsiStatistics");
        CID_TO_NAME.put("115", "OsiTunnel");
        CID_TO_NAME.put("116", "Ospf");
        CID_TO_NAME.put("117", "OspfArea");
        CID_TO_NAME.put("476", "OspfAreaAggregate");
        CID_TO_NAME.put("118", "OspfInterface");
        CID_TO_NAME.put("408", "OspfInterfaceStatistics");
        CID_TO_NAME.put("119", "OspfNeighbour");
        CID_TO_NAME.put("120", "OspfStatistics");
        CID_TO_NAME.put("477", "OspfVirtualLink");
        CID_TO_NAME.put("124", "PDHE1Port");
        CID_TO_NAME.put("125", "PDHE3Port");
        CID_TO_NAME.put("450", "PWE3");
        CID_TO_NAME.put("121", "PathTrace");
        CID_TO_NAME.put("122", "PathTraceNIM");
        CID_TO_NAME.put("123", "PathTraceWAN");
        CID_TO_NAME.put("516", "PathTraceWANChannel");
        CID_TO_NAME.put("409", "PerPortL2Acl");
        CID_TO_NAME.put("493", "Phb");
        CID_TO_NAME.put("508", "PhbToExp");
        CID_TO_NAME.put("247", "Ping");
        // A single-digit id matches only when written without padding. "8" yields "Pm", but "08"
        // misses and comes back as "08".
        CID_TO_NAME.put("8", "Pm");
        CID_TO_NAME.put("13", "PmE1CurrentFarEnd");
        CID_TO_NAME.put("34", "PmE1CurrentNearEnd");
        CID_TO_NAME.put("129", "PmE1Interval15MinFarEnd");
        CID_TO_NAME.put("133", "PmE1Interval15MinNearEnd");
        CID_TO_NAME.put("134", "PmE1Interval24HourFarEnd");
        CID_TO_NAME.put("251", "PmE1Interval24HourNearEnd");
        // From "252" to "272" the ids rise by one per line only because names and ids happen to
        // line up in this stretch. Elsewhere in the list they do not, so a new entry belongs at
        // its name, not at its id.
        CID_TO_NAME.put("252", "PmMSCurrentFarEnd");
        CID_TO_NAME.put("253", "PmMSCurrentNearEnd");
        CID_TO_NAME.put("254", "PmMSInterval15MinFarEnd");
        CID_TO_NAME.put("255", "PmMSInterval15MinNearEnd");
        CID_TO_NAME.put("256", "PmMSInterval24HourFarEnd");
        CID_TO_NAME.put("257", "PmMSInterval24HourNearEnd");
        CID_TO_NAME.put("258", "PmRSCurrentNearEnd");
        CID_TO_NAME.put("259", "PmRSInterval15MinNearEnd");
        CID_TO_NAME.put("260", "PmRSInterval24HourNearEnd");
        CID_TO_NAME.put("261", "PmVC12CurrentFarEnd");
        CID_TO_NAME.put("262", "PmVC12CurrentNearEnd");
        CID_TO_NAME.put("263", "PmVC12Interval15MinFarEnd");
        CID_TO_NAME.put("264", "PmVC12Interval15MinNearEnd");
        CID_TO_NAME.put("265", "PmVC12Interval24HourFarEnd");
        CID_TO_NAME.put("266", "PmVC12Interval24HourNearEnd");
        CID_TO_NAME.put("267", "PmVC3CurrentFarEnd");
        CID_TO_NAME.put("268", "PmVC3CurrentNearEnd");
        CID_TO_NAME.put("269", "PmVC3Interval15MinFarEnd");
        CID_TO_NAME.put("270", "PmVC3Interval15MinNearEnd");
        CID_TO_NAME.put("271", "PmVC3Interval24HourFarEnd");
        CID_TO_NAME.put("272", "PmVC3Interval24HourNearEnd");
        CID_TO_NAME.put("297", "PmVC4CurrentFarEnd");
        CID_TO_NAME.put("298", "PmVC4CurrentNearEnd");
        CID_TO_NAME.put("299", "PmVC4Interval15MinFarEnd");
        CID_TO_NAME.put("300", "PmVC4Interval15MinNearEnd");
        CID_TO_NAME.put("301", "PmVC4Interval24HourFarEnd");
        CID_TO_NAME.put("302", "PmVC4Interval24HourNearEnd");
        CID_TO_NAME.put("286", "PmVC4_4cCurrentNearEnd");
        CID_TO_NAME.put("288", "PmVC4_4cInterval15MinNearEnd");
        CID_TO_NAME.put("290", "PmVC4_4cInterval24HourNearEnd");
        CID_TO_NAME.put("512", "PortConfiguration");
        CID_TO_NAME.put("303", "PortInterfaceSettings");
        CID_TO_NAME.put("138", "Power");
        CID_TO_NAME.put("379", "Ppp");
        CID_TO_NAME.put("236", "PreviousPJE");
        CID_TO_NAME.put("411", "PriorityCodePointDecoding");
        CID_TO_NAME.put("412", "PriorityCodePointEncoding");
        CID_TO_NAME.put("478", "PriorityRegeneration");
        CID_TO_NAME.put("470", "PrioritySettings");
        CID_TO_NAME.put("140", "PriorityToClassMapping");
        CID_TO_NAME.put("413", "PriorityToClassProfile");
        CID_TO_NAME.put("317", "PriorityToColour");
        CID_TO_NAME.put("329", "PriorityToColourProfile");
        CID_TO_NAME.put("306", "PrivateBandwidthProfile");
        CID_TO_NAME.put("337", "ProtectionLeg");
        CID_TO_NAME.put("141", "ProtectionSwitchLog");
        CID_TO_NAME.put("142", "ProtectionSwitchLogEntry");
        CID_TO_NAME.put("143", "ProtectionSwitchNotification");
        CID_TO_NAME.put("469", "ProviderEdgePort");
        CID_TO_NAME.put("414", "ProviderNetworkPortSettings");
        CID_TO_NAME.put("462", "Psc");
        CID_TO_NAME.put("468", "PseudoWire");
        CID_TO_NAME.put("467", "PseudoWireEnetPerformance");
        CID_TO_NAME.put("415", "PtPCircuit");
        CID_TO_NAME.put("144", "PtpConnection");
        CID_TO_NAME.put("145", "PtpIsAdjacency");
        CID_TO_NAME.put("461", "PwCesMapping");
        CID_TO_NAME.put("458", "PwCurrentPerformance15MinData");
        CID_TO_NAME.put("443", "PwEnetMapping");
        CID_TO_NAME.put("444", "PwEnetStatistics");
        CID_TO_NAME.put("485", "PwMplsNonTeMapping");
        CID_TO_NAME.put("486", "PwMplsTeMapping");
        CID_TO_NAME.put("487", "PwOnlyMapping");
        CID_TO_NAME.put("416", "PwPerformance15MinData");
        CID_TO_NAME.put("417", "PwPerformance24HoursData");
        CID_TO_NAME.put("356", "PwTdm15minPerformanceData");
        CID_TO_NAME.put("410", "PwTdm24HoursPerformanceData");
        CID_TO_NAME.put("466", "PwTdmConfig");
        CID_TO_NAME.put("463", "PwTdmCurrentPerformance15MinData");
        CID_TO_NAME.put("488", "PwTotalErrorsCounter");
        CID_TO_NAME.put("146", "QinQ");
        CID_TO_NAME.put("514", "QinQPort");
        CID_TO_NAME.put("147", "RMON");
        CID_TO_NAME.put("152", "RS");
        CID_TO_NAME.put("344", "RateLimiter");
        CID_TO_NAME.put("148", "ReachableAddressPrefix");
        CID_TO_NAME.put("139", "Redundancy");
        CID_TO_NAME.put("173", "RedundancyStatistics");
        CID_TO_NAME.put("316", "RemoteUniList");
        // The name may mix case and underscores. "533" yields "Remote_MEP_DB" exactly as written.
        CID_TO_NAME.put("533", "Remote_MEP_DB");
        CID_TO_NAME.put("150", "RingToRingXC");
        // Example: getClassName("30") returns "Root". Any id without such a line, however close in
        // value, is returned unchanged.
        CID_TO_NAME.put("30", "Root");
        CID_TO_NAME.put("151", "RoutingTable");
        CID_TO_NAME.put("153", "Rstp");
        CID_TO_NAME.put("373", "RstpCep");
        CID_TO_NAME.put("499", "RstpCepPortStatistics");
        CID_TO_NAME.put("374", "RstpPep");
        CID_TO_NAME.put("500", "RstpPepPortStatistics");
        CID_TO_NAME.put("154", "RstpPort");
        CID_TO_NAME.put("418", "RsvpTe");
        CID_TO_NAME.put("419", "RsvpteAuthKey");
        CID_TO_NAME.put("420", "RsvpteIf");
        CID_TO_NAME.put("421", "RsvpteResv");
        CID_TO_NAME.put("422", "RsvpteSender");
        CID_TO_NAME.put("423", "RsvpteSession");
        CID_TO_NAME.put("424", "RsvpteStatsGroup");
        CID_TO_NAME.put("155", "SDHPort");
        CID_TO_NAME.put("164", "SNCP");
        CID_TO_NAME.put("101", "SNCPStatistics");
        CID_TO_NAME.put("334", "SWDiagnostics");
        CID_TO_NAME.put("549", "Sap");
        CID_TO_NAME.put("156", "SdThreshold");
        CID_TO_NAME.put("425", "Security");
        CID_TO_NAME.put("426", "ServiceAccessPriority");
        CID_TO_NAME.put("193", "ServiceModule");
        CID_TO_NAME.put("427", "ServicePriorityRegeneration");
        CID_TO_NAME.put("181", "Session");
        CID_TO_NAME.put("182", "SessionPolicy");
        CID_TO_NAME.put("158", "Shelf");
        CID_TO_NAME.put("160", "SignalLabelWAN");
        CID_TO_NAME.put("517", "SignalLabelWANChannel");
        CID_TO_NAME.put("161", "Slot");
        CID_TO_NAME.put("74", "SlotResult");
        CID_TO_NAME.put("165", "Snmp");
        CID_TO_NAME.put("163", "SoftLCAS");
        CID_TO_NAME.put("167", "Software");
        CID_TO_NAME.put("168", "SpanningTreePortStatistics");
        CID_TO_NAME.put("169", "SpanningTreeService");
        CID_TO_NAME.put("170", "SpanningTreeStatistics");
        CID_TO_NAME.put("428", "Srlg");
        CID_TO_NAME.put("171", "StaticEgressSlotPort");
        CID_TO_NAME.put("172", "StaticForbiddenSlotPort");
        CID_TO_NAME.put("174", "StaticUnicastForwarding");
        CID_TO_NAME.put("327", "StormProtection");
        CID_TO_NAME.put("248", "SupportedModuleModes");
        CID_TO_NAME.put("114", "SupportedModuleTypes");
        CID_TO_NAME.put("149", "SupportedPortInterface");
        CID_TO_NAME.put("219", "SwInventory");
        CID_TO_NAME.put("176", "Switch");
        CID_TO_NAME.put("177", "SwitchPort");
        CID_TO_NAME.put("178", "SwitchPortStatistics");
        CID_TO_NAME.put("179", "SwitchStatistics");
        CID_TO_NAME.put("180", "Sync");
        CID_TO_NAME.put("183", "SyncInOutPort");
        CID_TO_NAME.put("185", "System");
        // The id "1" maps to "SystemController". As with every key, a lookup of "01" or "1 " would
        // miss it.
        CID_TO_NAME.put("1", "SystemController");
        CID_TO_NAME.put("186", "T0SyncSource");
        CID_TO_NAME.put("237", "T3");
        CID_TO_NAME.put("187", "T4SyncSource");
        CID_TO_NAME.put("249", "TMNNotificationLog");
        CID_TO_NAME.put("250", "TMNNotificationLogEntry");
        CID_TO_NAME.put("195", "TU12");
        CID_TO_NAME.put("196", "TU3");
        CID_TO_NAME.put("197", "TUG");
        CID_TO_NAME.put("238", "TUG2");
        CID_TO_NAME.put("429", "TcpStatistics");
        CID_TO_NAME.put("430", "TeLinkStateDatabase");
        CID_TO_NAME.put("431", "TeLsDbSrlg");
        CID_TO_NAME.put("432", "TeParameters");
        CID_TO_NAME.put("335", "TestItemHW");
        CID_TO_NAME.put("336", "TestItemSW");
        CID_TO_NAME.put("188", "TimeProtocol");
        CID_TO_NAME.put("189", "TimeSlot");
        CID_TO_NAME.put("27", "TimeoutValues");
        CID_TO_NAME.put("191", "Topology");
        CID_TO_NAME.put("433", "TrafficSchedAndQueueMgmt");
        CID_TO_NAME.put("434", "TrafficSchedAndQueueMgmtProfile");
        CID_TO_NAME.put("220", "Transparency");
        CID_TO_NAME.put("435", "TunnelStatistics");
        CID_TO_NAME.put("319", "UNI");
        CID_TO_NAME.put("330", "UNICosBWP");
        CID_TO_NAME.put("362", "UcInventory");
        CID_TO_NAME.put("436", "UdpStatistics");
        CID_TO_NAME.put("325", "UniList");
        CID_TO_NAME.put("198", "UnicastForwarding");
        CID_TO_NAME.put("184", "UnidirectionalBW");
        CID_TO_NAME.put("230", "UnregisteredStaticSlotPort");
        CID_TO_NAME.put("199", "User");
        CID_TO_NAME.put("221", "UserManagement");
        CID_TO_NAME.put("231", "UserPolicy");
        CID_TO_NAME.put("200", "VC12");
        CID_TO_NAME.put("239", "VC12NIM");
        CID_TO_NAME.put("201", "VC3");
        CID_TO_NAME.put("240", "VC3NIM");
        CID_TO_NAME.put("202", "VC4");
        CID_TO_NAME.put("245", "VC4NIM");
        CID_TO_NAME.put("243", "VC4_4cNIM");
        CID_TO_NAME.put("204", "VCAT");
        CID_TO_NAME.put("190", "VCGroup");
        CID_TO_NAME.put("205", "VLAN");
        CID_TO_NAME.put("437", "VidTranslation");
        CID_TO_NAME.put("513", "VlanConfiguration");
        CID_TO_NAME.put("206", "VlanPort");
        CID_TO_NAME.put("207", "VlanService");
        CID_TO_NAME.put("192", "WANVC12Channel");
        CID_TO_NAME.put("194", "WANVC3Channel");
        CID_TO_NAME.put("209", "WANVC4Channel");
        CID_TO_NAME.put("208", "WANXPort");
        CID_TO_NAME.put("232", "WANXSettings");
        // This is the last put. When init returns, the map holds every pair above and stays
        // unchanged for the life of the instance.
        CID_TO_NAME.put("210", "XCFabric");
    }
}

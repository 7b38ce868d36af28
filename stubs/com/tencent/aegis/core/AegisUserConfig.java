// Stand-in for Tencent Aegis RUM SDK (not served): reporting identity and environment.
package com.tencent.aegis.core;

public class AegisUserConfig {
    public final String id;
    public final String uin;
    public final String uid;
    public final String version;
    public final boolean debug;
    public final NetType netType;

    public AegisUserConfig(String id, String uin, String uid, String version, boolean debug, NetType netType) {
        this.id = id;
        this.uin = uin;
        this.uid = uid;
        this.version = version;
        this.debug = debug;
        this.netType = netType;
    }
}

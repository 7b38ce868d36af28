// Stand-in for Tencent Aegis RUM SDK (not served): network kind reported with the user config.
package com.tencent.aegis.core;

public enum NetType {
    wifi, net2g, net3g, net4g, net5g, net6g, other
}

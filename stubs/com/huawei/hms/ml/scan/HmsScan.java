// Stand-in for HMS ScanKit (not served by any registry): one decoded code.
package com.huawei.hms.ml.scan;

public class HmsScan {
    public String originalValue;
    public int scanType;

    public HmsScan(String originalValue, int scanType) {
        this.originalValue = originalValue;
        this.scanType = scanType;
    }
}

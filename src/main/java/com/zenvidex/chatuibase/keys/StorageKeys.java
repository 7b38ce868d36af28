/*
 * Declares string constants used as storage key names for client, account and data values.
 */
package com.zenvidex.chatuibase.keys;

public interface StorageKeys {

    /**
     * 客户端的标识
     */
    String clientKey = "client";

    /**
     * 当前账号
     */
    String accountKey = "account";

    String dataKey = "data";
}

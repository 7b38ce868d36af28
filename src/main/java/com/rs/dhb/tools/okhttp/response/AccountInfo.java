/*
 * Reply holder with public account and staff fields and a rule map read through getRule. Nothing
 * here creates the map, so it may be null and lookups must check for that.
 */
package com.rs.dhb.tools.okhttp.response;

import java.util.Map;

/** Reply of /permission/getAccountInfo: the signed-in staff account and its rules ("controller/action" -> "T"). */
public class AccountInfo {
    public String accounts_id;
    public String accounts_name;
    public String company_id;
    public String staff_id;
    public String staff_name;
    private Map<String, String> rule;

    public Map<String, String> getRule() {
        return rule;
    }
}

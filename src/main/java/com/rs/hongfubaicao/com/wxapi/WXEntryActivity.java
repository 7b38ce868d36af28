/*
 * Reuses com.rs.dhb.wxapi.WXEntryActivity unchanged under this application's package.
 */
package com.rs.hongfubaicao.com.wxapi;

public class WXEntryActivity extends com.rs.dhb.wxapi.WXEntryActivity {
}

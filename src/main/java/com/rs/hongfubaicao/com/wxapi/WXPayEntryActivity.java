/*
 * Reuses com.rs.dhb.wxapi.WXPayEntryActivity unchanged under this application's package, adding
 * nothing.
 */
package com.rs.hongfubaicao.com.wxapi;

public class WXPayEntryActivity extends com.rs.dhb.wxapi.WXPayEntryActivity {
}

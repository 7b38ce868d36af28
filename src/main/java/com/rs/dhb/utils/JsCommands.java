/*
 * Each argument is escaped and single-quoted, so buildJsCall("show", "it's", null) gives
 * javascript:show('it\'s','').
 */
package com.rs.dhb.utils;

/**
 * Builds a "javascript:fn('a','b')" address that calls a page function from WebView.loadUrl.
 */
public class JsCommands {

    public static String buildJsCall(String function, String... args) {
        StringBuilder sb = new StringBuilder("javascript:").append(function).append('(');
        for (int i = 0; i < args.length; i++) {
            if (i > 0) sb.append(',');
            // Backslashes are doubled first so the backslashes added by later replacements are not
            // doubled again; % becomes the JavaScript escape \x25 so no percent sign appears in
            // the address.
            String a = args[i] == null ? "" : args[i].replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r").replace("%", "\\x25");
            sb.append('\'').append(a).append('\'');
        }
        return sb.append(')').toString();
    }
}

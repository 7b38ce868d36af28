// Stand-in for AgentWeb (not served by any registry): UI hooks (dialogs, loading) of the web page; defaults only.
package com.just.agentweb;

/**
 * Empty here, whereas AgentWeb's class shows the page's dialogs and loading UI.
 */
public class AgentWebUIControllerImplBase {
}

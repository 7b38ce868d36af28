package com.zenvidex.dhbplugin.net;

/**
 * 
 * empty
 */
public class EmptyHolderB {
}

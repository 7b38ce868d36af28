/*
 * An empty class with no fields or methods.
 */
package com.rs.dhb.home.model;

public class RefershCommonH5WebView {
}

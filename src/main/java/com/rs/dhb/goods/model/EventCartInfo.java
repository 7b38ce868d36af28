/*
 * Carries no fields, so only its type distinguishes it from other events.
 */
package com.rs.dhb.goods.model;

public class EventCartInfo {
}

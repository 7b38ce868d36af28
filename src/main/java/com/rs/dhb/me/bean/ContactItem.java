package com.rs.dhb.me.bean;

/** One contact row of the contact list. */
public class ContactItem {
}

/*
 * Carries the chat sign-in credentials and the staff account to contact, all as plain strings.
 */
package com.rs.dhb.goods.model;

/**
 * Reply of Index/getIMaccount: the IM account to sign in with and the staff account to chat with.
 */
public class ChatInfoResult {
    public ChatInfoData data;

    public static class ChatInfoData {
        public String im_account;
        public String im_password;
        public String im_staff_account;
    }
}

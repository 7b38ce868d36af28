/*
 * Bean holding the related-client list; its getter returns null when the response has no
 * "relation_client".
 */
package com.rs.dhb.me.bean;

import java.util.List;

/**
 * The clients related to the logged-in buyer, which the buyer can switch to.
 */
public class ClientRelationModel {
    private List<RelationClient> relation_client;

    public List<RelationClient> getRelation_client() {
        return relation_client;
    }

    /**
     * Each client carries its id, name, contact and mobile as strings.
     */
    public static class RelationClient {
        private String client_id;
        private String client_name;
        private String contact;
        private String mobile;

        public String getClient_id() {
            return client_id;
        }

        public String getClient_name() {
            return client_name;
        }

        public String getContact() {
            return contact;
        }

        public String getMobile() {
            return mobile;
        }
    }
}

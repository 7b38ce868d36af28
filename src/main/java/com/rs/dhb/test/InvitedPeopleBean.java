/*
 * Read-only holder for a tree of invited-people groups. The root list holds Children nodes, and
 * each node can hold more Children plus a user list typed only as Object. Any list may be null, so
 * code walking the tree must check each level.
 */
package com.rs.dhb.test;

import java.util.List;

/** Tree of invited people (test data "yb"): groups with sub-groups, the leaves carrying their users. */
public class InvitedPeopleBean {
    private List<Children> list;

    public List<Children> getList() {
        return list;
    }

    public static class Children {
        private String id;
        private String name;
        /**
         * Same type as the node, so the tree has no fixed depth; a null or empty list ends a
         * branch.
         */
        private List<Children> children;
        private List<Object> userList;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<Children> getChildren() {
            return children;
        }

        public List<Object> getUserList() {
            return userList;
        }
    }
}

/*
 * A list of delivery modes, each with an id, a name and an integer default flag. The getters
 * return "" for a null id or name and a new empty list for a null list.
 */
package com.rs.dhb.shoppingcar.model;

import java.io.Serializable;
import java.util.ArrayList;

public class DistributionMode implements Serializable{
    private ArrayList<DistributionItemMode> list;

    public ArrayList<DistributionItemMode> getList() {
        // A new empty list is returned for null but not stored, so additions to it are lost unless
        // setList is called.
        return list==null?new ArrayList<DistributionItemMode>():list;
    }

    public void setList(ArrayList<DistributionItemMode> list) {
        this.list = list;
    }

    public static class DistributionItemMode implements Serializable{
        public DistributionItemMode(){

        }
        /**
         * Sets only id and name; is_default stays 0.
         */
        public DistributionItemMode(String id,String name){
            this.id=id;
            this.name=name;
        }
        private String id;
        private int is_default;
        private String name;

        public String getId() {
            return id==null?"":id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIs_default() {
            return is_default;
        }

        public void setIs_default(int is_default) {
            this.is_default = is_default;
        }

        public String getName() {
            return name==null?"":name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}

/*
 * Package-private holder for the names of two option dimensions and three untyped maps named
 * options, multi and relation. The map values are Object, so callers must cast what they read, and
 * the maps are stored and returned by reference.
 */
package com.rs.dhb.goods.model;

import java.util.Map;

class MultiData {
    private String options1Name;
    private String options2Name;
    /**
     * Map<String,Object> keeps the keys and values untyped. Nothing here checks that the three
     * maps agree with one another.
     */
    private Map<String,Object> options;
    private Map<String,Object> multi;
    private Map<String,Object> relation;

    public Map<String, Object> getMulti() {
        return multi;
    }

    public Map<String, Object> getOptions() {
        return options;
    }

    public String getOptions1Name() {
        return options1Name;
    }

    public String getOptions2Name() {
        return options2Name;
    }

    public Map<String, Object> getRelation() {
        return relation;
    }

    public void setMulti(Map<String, Object> multi) {
        this.multi = multi;
    }

    public void setOptions(Map<String, Object> options) {
        this.options = options;
    }

    public void setOptions1Name(String options1Name) {
        this.options1Name = options1Name;
    }

    public void setOptions2Name(String options2Name) {
        this.options2Name = options2Name;
    }

    public void setRelation(Map<String, Object> relation) {
        this.relation = relation;
    }
}

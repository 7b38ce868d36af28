/*
 * Holds one customer record, which the class comment calls shared by the whole M side, as plain
 * string fields with getters and setters. Every value is kept as text, credit and last_order_at
 * included, so callers must parse numbers or dates themselves. Two getters substitute defaults for
 * null: getCredit gives "" and getStatus_key gives "T". Every other getter may return null. A
 * record is either built empty and filled by setters, or started with the two client ids through
 * the second constructor.
 */
package rs.dhb.manager.home.model;

import java.io.Serializable;

/**
 M端所有公用的Model
 */
public class CommonMCustom implements Serializable{
    /**
     * This constructor has to be written out because declaring the two-id constructor removes
     * Java's implicit no-argument one; it leaves every field null.
     */
    public CommonMCustom(){

    }

    private String area_id;
    private String area_name;
    private String base_client_id;
    private String client_id;
    private String client_name;
    private String contact;
    private String credit;
    private String default_staff_id;
    private String default_staff_name;
    private String last_order_at;
    private String mobile;
    private String status;
    private String status_key;
    private String status_text;
    private String type_id;
    private String type_name;

    public String getArea_id() {
        return area_id;
    }

    public String getArea_name() {
        return area_name;
    }

    public String getBase_client_id() {
        return base_client_id;
    }

    public String getClient_id() {
        return client_id;
    }

    public String getClient_name() {
        return client_name;
    }

    public String getContact() {
        return contact;
    }

    /**
     * A null credit comes back as "", so display code can concatenate it or test its length
     * without a null check; an explicitly set "" cannot be told apart from an unset value.
     */
    public String getCredit() {
        if(credit==null)
        return "";
        return credit;
    }

    public String getDefault_staff_id() {
        return default_staff_id;
    }

    public String getDefault_staff_name() {
        return default_staff_name;
    }

    public String getLast_order_at() {
        return last_order_at;
    }

    public String getMobile() {
        return mobile;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_key() {
        // When status_key was never set or was set to null, the literal "T" is returned, so a
        // record built by the two-id constructor reports "T" rather than null.
        if(status_key==null){
        return "T";
        }
        return status_key;
    }

    public String getStatus_text() {
        return status_text;
    }

    public String getType_id() {
        return type_id;
    }

    public String getType_name() {
        return type_name;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public void setBase_client_id(String base_client_id) {
        this.base_client_id = base_client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public void setClient_name(String client_name) {
        this.client_name = client_name;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public void setDefault_staff_id(String default_staff_id) {
        this.default_staff_id = default_staff_id;
    }

    public void setDefault_staff_name(String default_staff_name) {
        this.default_staff_name = default_staff_name;
    }

    public void setLast_order_at(String last_order_at) {
        this.last_order_at = last_order_at;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_key(String status_key) {
        this.status_key = status_key;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    /**
     * Sets only base_client_id and client_id; every other field stays null until a setter runs.
     */
    public CommonMCustom(String base_client_id, String client_id){
        this.base_client_id =base_client_id;
        this.client_id=client_id;
    }
}

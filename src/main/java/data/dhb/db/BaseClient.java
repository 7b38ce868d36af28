/*
 * Sugar ORM entity whose fields map to the annotated columns. The accessors are plain field reads
 * and writes, and persistence comes from the inherited SugarRecord methods. Because the class is
 * Serializable, a loaded row can be put whole into an Intent or a Bundle.
 */
package data.dhb.db;

import com.orm.SugarRecord;

/** Client row kept for offline ordering; searched by name, contact, phones and pinyin. */
public class BaseClient extends SugarRecord implements java.io.Serializable {
    /**
     * Unlike client_id, base_client_id has no uniqueness rule, so several rows may share it.
     */
    @com.orm.dsl.Column(name = "base_client_id")
    private String base_client_id;
    /**
     * The unique constraint keeps at most one row per client_id.
     */
    @com.orm.dsl.Column(name = "client_id" , unique = true)
    private String client_id;
    @com.orm.dsl.Column(name = "client_name")
    private String client_name;
    @com.orm.dsl.Column(name = "contact")
    private String contact;
    /**
     * Neither phone nor mobile is checked for format here, so any string, or null, is stored as
     * given.
     */
    @com.orm.dsl.Column(name = "phone")
    private String phone;
    @com.orm.dsl.Column(name = "mobile")
    private String mobile;
    /**
     * pinyin is a column of its own and is never derived from client_name in this class, so it
     * changes only through setPinyin.
     */
    @com.orm.dsl.Column(name = "pinyin")
    private String pinyin;
    @com.orm.dsl.Column(name = "type_id")
    private String type_id;
    @com.orm.dsl.Column(name = "area_id")
    private String area_id;
    @com.orm.dsl.Column(name = "clearing_form")
    private String clearing_form;

    public String getBase_client_id() {
        return base_client_id;
    }

    public void setBase_client_id(String base_client_id) {
        this.base_client_id = base_client_id;
    }

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public String getClient_name() {
        return client_name;
    }

    public void setClient_name(String client_name) {
        this.client_name = client_name;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getClearing_form() {
        return clearing_form;
    }

    public void setClearing_form(String clearing_form) {
        this.clearing_form = clearing_form;
    }
}

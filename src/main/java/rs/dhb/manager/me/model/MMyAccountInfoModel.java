/*
 * Plain holder for a staff member's profile: eleven String fields, each with a getter and a
 * setter. Only getNike_name changes what it returns; every other accessor returns or stores its
 * field unchanged.
 */
package rs.dhb.manager.me.model;

import com.zenvidex.dhbplugin.util.StringUtils;

/**
 * @ClassName: MMyAccountInfoModel
 * @Description: 我的-个人资料 model
 */
public class MMyAccountInfoModel {

    /**
     * Every field is a String, branch_id included, so ids are compared as text. Any field stays
     * null until its setter runs.
     */
    private String staff_type;
    private String branch_name;
    private String branch_id;
    private String god_role;
    private String accounts_name;
    private String nike_name;
    private String title;
    private String staff_name;
    private String mobile;
    private String qq;
    private String email;

    public String getStaff_type() {
        return staff_type;
    }

    public void setStaff_type(String staff_type) {
        this.staff_type = staff_type;
    }

    public String getBranch_name() {
        return branch_name;
    }

    public void setBranch_name(String branch_name) {
        this.branch_name = branch_name;
    }

    public String getBranch_id() {
        return branch_id;
    }

    public void setBranch_id(String branch_id) {
        this.branch_id = branch_id;
    }

    public String getGod_role() {
        return god_role;
    }

    public void setGod_role(String god_role) {
        this.god_role = god_role;
    }

    public String getAccounts_name() {
        return accounts_name;
    }

    public void setAccounts_name(String accounts_name) {
        this.accounts_name = accounts_name;
    }

    /**
     * Returns "" for whatever StringUtils.isEmpty counts as empty, so callers can show the
     * nickname without a null check. The other getters here can still return null.
     */
    public String getNike_name() {
        return StringUtils.isEmpty(nike_name) ? "" : nike_name;
    }

    public void setNike_name(String nike_name) {
        this.nike_name = nike_name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStaff_name() {
        return staff_name;
    }

    public void setStaff_name(String staff_name) {
        this.staff_name = staff_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}

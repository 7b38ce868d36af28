package com.rs.dhb.order.model;

public class AttachmentData {
    private String collaborator_id;
    private String collaborator_name;
    private String full_url;
    private String old_name;
    private int resource_id;
    public String getCollaborator_id() { return collaborator_id; }
    public void setCollaborator_id(String collaborator_id) { this.collaborator_id = collaborator_id; }
    public String getCollaborator_name() { return collaborator_name; }
    public void setCollaborator_name(String collaborator_name) { this.collaborator_name = collaborator_name; }
    public String getFull_url() { return full_url; }
    public void setFull_url(String full_url) { this.full_url = full_url; }
    public String getOld_name() { return old_name; }
    public void setOld_name(String old_name) { this.old_name = old_name; }
    public int getResource_id() { return resource_id; }
    public void setResource_id(int resource_id) { this.resource_id = resource_id; }
}

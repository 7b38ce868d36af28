/*
 * Models a BaseResult reply whose data is directly a list of collaborator entries, each with an id
 * and a name string. No getter replaces null, so the list and both fields may be null.
 */
package rs.dhb.manager.goods.model;

import java.util.ArrayList;

import rs.dhb.manager.basemodel.BaseResult;

public class MGoodsCollaboratorResult extends BaseResult {

    /**
     * The list sits straight in data with no wrapping object, so getData returns the entries
     * themselves, or null when the reply has none.
     */
    private ArrayList<MGoodsCollaboratorResultData> data;

    public ArrayList<MGoodsCollaboratorResultData> getData() {
        return data;
    }

    public void setData(ArrayList<MGoodsCollaboratorResultData> data) {
        this.data = data;
    }

    public static class MGoodsCollaboratorResultData {
        private String collaborator_id;
        private String collaborator_name;

        public String getCollaborator_id() {
            return collaborator_id;
        }

        public void setCollaborator_id(String collaborator_id) {
            this.collaborator_id = collaborator_id;
        }

        public String getCollaborator_name() {
            return collaborator_name;
        }

        public void setCollaborator_name(String collaborator_name) {
            this.collaborator_name = collaborator_name;
        }
    }
}

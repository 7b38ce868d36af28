/*
 * Models a submit result that adds, on top of BaseResult, a data block telling whether the order
 * was split, the list of splits, and the client's name and clearing form. Data and ClientInfo are
 * inner (non-static) classes, so each instance is tied to an enclosing MOnLineSubmitModel.
 */
package rs.dhb.manager.order.model;

import java.io.Serializable;
import java.util.ArrayList;

import rs.dhb.manager.basemodel.BaseResult;

public class MOnLineSubmitModel extends BaseResult {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * The getters return the stored values unchanged, so split_lists can be null whatever
     * has_split says; callers check both.
     */
    public class Data implements Serializable {
        private boolean has_split;
        private ArrayList<SplitOrderItem> split_lists;
        private ClientInfo client_info;

        public ClientInfo getClient_info() {
            return client_info;
        }

        public boolean isHas_split() {
            return has_split;
        }

        public ArrayList<SplitOrderItem> getSplit_lists() {
            return split_lists;
        }

        public void setClient_info(ClientInfo client_info) {
            this.client_info = client_info;
        }

        public void setHas_split(boolean has_split) {
            this.has_split = has_split;
        }

        public void setSplit_lists(ArrayList<SplitOrderItem> split_lists) {
            this.split_lists = split_lists;
        }
    }

    /**
     * Has the same two fields as Client_info in MOnlineChekOutModel but is a separate type.
     */
    public class ClientInfo implements Serializable {
        private String clearing_form;
        private String client_name;

        public String getClearing_form() {
            return clearing_form;
        }

        public String getClient_name() {
            return client_name;
        }

        public void setClearing_form(String clearing_form) {
            this.clearing_form = clearing_form;
        }

        public void setClient_name(String client_name) {
            this.client_name = client_name;
        }
    }
}

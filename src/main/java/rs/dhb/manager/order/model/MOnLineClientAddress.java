/*
 * Wraps the reply in data, whose address_lists holds CommonAddress items from the data.dhb.db
 * package.
 */
package rs.dhb.manager.order.model;

import java.util.ArrayList;

import data.dhb.db.CommonAddress;

/** Response of the online-order client address list. */
public class MOnLineClientAddress {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        /**
         * Null, not an empty list, until it is set, so callers check it before iterating.
         */
        private ArrayList<CommonAddress> address_lists;

        public ArrayList<CommonAddress> getAddress_lists() {
            return address_lists;
        }

        public void setAddress_lists(ArrayList<CommonAddress> address_lists) {
            this.address_lists = address_lists;
        }
    }
}

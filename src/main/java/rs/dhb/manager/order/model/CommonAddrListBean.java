/*
 * Reply shape for a list of saved addresses: data holds a count and a list of AddressModel items.
 */
package rs.dhb.manager.order.model;

import java.util.ArrayList;
import java.util.List;

public class CommonAddrListBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        /**
         * count arrives as a String and is kept apart from the list; nothing here checks that it
         * equals the list size.
         */
        private String count;
        private ArrayList<com.rs.dhb.me.bean.AddressModel> list;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public ArrayList<com.rs.dhb.me.bean.AddressModel> getList() {
            return list;
        }

        public void setList(ArrayList<com.rs.dhb.me.bean.AddressModel> list) {
            this.list = list;
        }
    }
}

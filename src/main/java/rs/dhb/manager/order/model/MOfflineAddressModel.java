/*
 * Carries a response envelope (action_time, code, message) whose data holds a count, a cpage
 * number, an is_end string and a list of address entries, and lets the whole tree move between
 * Android components as a Parcel. Each of the three levels implements Parcelable the same way.
 * writeToParcel emits the fields in a fixed order, the protected Parcel constructor reads them
 * back in that same order, and a static CREATOR rebuilds instances. The outer writeToParcel hands
 * data to DataBean, which writes its list through ListBean, so one parcel round trip walks the
 * whole tree.
 */
package rs.dhb.manager.order.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Outer envelope; data is nested as its own Parcelable rather than flattened, so a null data still
 * survives the round trip.
 */
public class MOfflineAddressModel implements Parcelable {

    private int action_time;
    private String code;
    private DataBean data;
    private String message;

    public int getAction_time() {
        return action_time;
    }

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setAction_time(int action_time) {
        this.action_time = action_time;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested, so the Parcel constructor and CREATOR can build it without an enclosing
     * MOfflineAddressModel instance.
     */
    public static class DataBean implements Parcelable {

        private String count;
        private int cpage;
        private String is_end;
        private List<ListBean> list;

        public String getCount() {
            return count;
        }

        public int getCpage() {
            return cpage;
        }

        public String getIs_end() {
            return is_end;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setCpage(int cpage) {
            this.cpage = cpage;
        }

        public void setIs_end(String is_end) {
            this.is_end = is_end;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Returns 0 because no field holds a file descriptor; the same holds at every level of
         * this tree.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order (count, cpage, is_end, list) is the contract with DataBean(Parcel);
         * reordering one side without the other makes each read pick up a shifted value or the
         * wrong type.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.count);
            dest.writeInt(this.cpage);
            dest.writeString(this.is_end);
            // writeTypedList writes a length prefix and then each ListBean's own fields; a null
            // list is written as a marker, so createTypedArrayList below gives back null rather
            // than an empty list.
            dest.writeTypedList(this.list);
        }

        public DataBean() {
        }

        /**
         * Reads strictly in the order writeToParcel wrote; protected, so only CREATOR and
         * subclasses build from a Parcel.
         */
        protected DataBean(Parcel in) {
            this.count = in.readString();
            this.cpage = in.readInt();
            this.is_end = in.readString();
            this.list = in.createTypedArrayList(ListBean.CREATOR);
        }

        /**
         * readParcelable on the outer class finds this through the static CREATOR field; without
         * it, DataBean cannot be rebuilt from the parcel.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {return new DataBean(source);}

            @Override
            public DataBean[] newArray(int size) {return new DataBean[size];}
        };

        /**
         * One address entry; all ten fields are Strings, including the ids and is_default, so
         * callers compare or parse them as text.
         */
        public static class ListBean implements Parcelable {

            private String address;
            private String address_detail;
            private String address_id;
            private String city_id;
            private String client_id;
            private String company_id;
            private String consignee;
            private String contact;
            private String is_default;
            private String phone;

            /**
             * Only address and address_detail are null-safe and return "" in place of null; the
             * other getters return null when the field was absent.
             */
            public String getAddress() {
                return address == null ? "" : address;
            }

            public String getAddress_detail() {
                return address_detail == null ? "" : address_detail;
            }

            public String getAddress_id() {
                return address_id;
            }

            public String getCity_id() {
                return city_id;
            }

            public String getClient_id() {
                return client_id;
            }

            public String getCompany_id() {
                return company_id;
            }

            public String getConsignee() {
                return consignee;
            }

            public String getContact() {
                return contact;
            }

            public String getIs_default() {
                return is_default;
            }

            public String getPhone() {
                return phone;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setAddress_detail(String address_detail) {
                this.address_detail = address_detail;
            }

            public void setAddress_id(String address_id) {
                this.address_id = address_id;
            }

            public void setCity_id(String city_id) {
                this.city_id = city_id;
            }

            public void setClient_id(String client_id) {
                this.client_id = client_id;
            }

            public void setCompany_id(String company_id) {
                this.company_id = company_id;
            }

            public void setConsignee(String consignee) {
                this.consignee = consignee;
            }

            public void setContact(String contact) {
                this.contact = contact;
            }

            public void setIs_default(String is_default) {
                this.is_default = is_default;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Ten writeString calls in the same order as the ten readString calls in
             * ListBean(Parcel); a new field must go at the same position in both. writeString
             * accepts null, and readString gives it back as null.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.address);
                dest.writeString(this.address_detail);
                dest.writeString(this.address_id);
                dest.writeString(this.city_id);
                dest.writeString(this.client_id);
                dest.writeString(this.company_id);
                dest.writeString(this.consignee);
                dest.writeString(this.contact);
                dest.writeString(this.is_default);
                dest.writeString(this.phone);
            }

            public ListBean() {
            }

            protected ListBean(Parcel in) {
                this.address = in.readString();
                this.address_detail = in.readString();
                this.address_id = in.readString();
                this.city_id = in.readString();
                this.client_id = in.readString();
                this.company_id = in.readString();
                this.consignee = in.readString();
                this.contact = in.readString();
                this.is_default = in.readString();
                this.phone = in.readString();
            }

            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel source) {return new ListBean(source);}

                @Override
                public ListBean[] newArray(int size) {return new ListBean[size];}
            };
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Same order contract as the Parcel constructor below: int, string, parcelable, string.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.action_time);
        dest.writeString(this.code);
        // Passing flags on gives DataBean the same write flags; writeParcelable records the class
        // name so that readParcelable can locate DataBean.CREATOR.
        dest.writeParcelable(this.data, flags);
        dest.writeString(this.message);
    }

    public MOfflineAddressModel() {
    }

    protected MOfflineAddressModel(Parcel in) {
        this.action_time = in.readInt();
        this.code = in.readString();
        // DataBean's class loader is supplied so the nested class resolves during unparcelling; a
        // null data written above comes back as null.
        this.data = in.readParcelable(DataBean.class.getClassLoader());
        this.message = in.readString();
    }

    public static final Parcelable.Creator<MOfflineAddressModel> CREATOR = new Parcelable.Creator<MOfflineAddressModel>() {
        @Override
        public MOfflineAddressModel createFromParcel(Parcel source) {return new MOfflineAddressModel(source);}

        @Override
        public MOfflineAddressModel[] newArray(int size) {return new MOfflineAddressModel[size];}
    };
}

/*
 * Stores an address as a Sugar ORM row and passes it between Android components as a Parcelable.
 * The ten text fields serve both as table columns and as the Parcel payload, which is written and
 * read in one fixed order. address_id carries the table's unique constraint. The database id kept
 * by SugarRecord is not among the values written, so an object rebuilt from a Parcel carries only
 * the ten columns.
 */
package data.dhb.db;

import android.os.Parcel;
import android.os.Parcelable;

import com.orm.SugarRecord;

public class CommonAddress extends SugarRecord implements Parcelable {
    /**
     * The only unique column, so there is one row per address_id regardless of company_id or
     * client_id.
     */
    @com.orm.dsl.Column(name = "address_id" , unique = true)
    private String address_id;
    @com.orm.dsl.Column(name = "company_id")
    private String company_id;
    @com.orm.dsl.Column(name = "client_id")
    private String client_id;
    @com.orm.dsl.Column(name = "consignee")
    private String consignee;
    @com.orm.dsl.Column(name = "contact")
    private String contact;
    @com.orm.dsl.Column(name = "phone")
    private String phone;
    @com.orm.dsl.Column(name = "city_id")
    private String city_id;
    @com.orm.dsl.Column(name = "address")
    private String address;
    /**
     * getIs_default returns this raw, so an unset flag reads as null, not a default value.
     */
    @com.orm.dsl.Column(name = "is_default")
    private String is_default;
    @com.orm.dsl.Column(name = "address_detail")
    private String address_detail;

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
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

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    /**
     * Null becomes "", so joining address and address_detail by string concatenation never inserts
     * the text "null".
     */
    public String getAddress() {
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public String getAddress_detail() {
        return address_detail == null ? "" : address_detail;
    }

    public void setAddress_detail(String address_detail) {
        this.address_detail = address_detail;
    }

    /**
     * No file descriptors are written into the Parcel, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor's read order field by field; adding a
     * field in only one of them shifts every later value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null and readString returns it as null, so unset fields stay
        // null after the round trip rather than becoming "".
        dest.writeString(this.address_id);
        dest.writeString(this.company_id);
        dest.writeString(this.client_id);
        dest.writeString(this.consignee);
        dest.writeString(this.contact);
        dest.writeString(this.phone);
        dest.writeString(this.city_id);
        dest.writeString(this.address);
        dest.writeString(this.is_default);
        dest.writeString(this.address_detail);
    }

    /**
     * Needed because declaring the Parcel constructor removes Java's implicit no-argument
     * constructor, which Sugar ORM uses to build the rows it loads.
     */
    public CommonAddress() {
    }

    protected CommonAddress(Parcel in) {
        this.address_id = in.readString();
        this.company_id = in.readString();
        this.client_id = in.readString();
        this.consignee = in.readString();
        this.contact = in.readString();
        this.phone = in.readString();
        this.city_id = in.readString();
        this.address = in.readString();
        this.is_default = in.readString();
        this.address_detail = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild single objects and arrays from a Parcel.
     */
    public static final Creator<CommonAddress> CREATOR = new Creator<CommonAddress>() {
        @Override
        public CommonAddress createFromParcel(Parcel source) {
            return new CommonAddress(source);
        }

        @Override
        public CommonAddress[] newArray(int size) {
            return new CommonAddress[size];
        }
    };
}

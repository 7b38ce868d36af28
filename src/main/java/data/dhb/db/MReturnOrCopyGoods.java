/*
 * Holds a goods list as a single text column keyed by a unique uuid, persisted through Sugar ORM
 * and passed between Android components as a Parcelable.
 */
package data.dhb.db;

import android.os.Parcel;
import android.os.Parcelable;

import com.orm.SugarRecord;

public class MReturnOrCopyGoods extends SugarRecord implements Parcelable {
    @com.orm.dsl.Column(name = "uuid", unique = true)
    private String uuid;

    @com.orm.dsl.Column(name = "goods_list")
    private String goodsList;

    /**
     * No-argument constructor for Sugar ORM, needed because the Parcel constructor removes Java's
     * implicit one.
     */
    public MReturnOrCopyGoods() {
    }

    public String getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(String goodsList) {
        this.goodsList = goodsList;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes uuid then goodsList, the same order the Parcel constructor reads, so both must change
     * together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uuid);
        dest.writeString(this.goodsList);
    }

    protected MReturnOrCopyGoods(Parcel in) {
        this.uuid = in.readString();
        this.goodsList = in.readString();
    }

    public static final Creator<MReturnOrCopyGoods> CREATOR = new Creator<MReturnOrCopyGoods>() {
        @Override
        public MReturnOrCopyGoods createFromParcel(Parcel source) {
            return new MReturnOrCopyGoods(source);
        }

        @Override
        public MReturnOrCopyGoods[] newArray(int size) {
            return new MReturnOrCopyGoods[size];
        }
    };
}

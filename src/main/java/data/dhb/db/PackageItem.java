/*
 * Persists one package option per combo through Sugar ORM. SugarRecord maps each private field to
 * a column and supplies the save and query methods, and the unique constraint on comboId allows at
 * most one row per combo. Every String getter turns null into an empty string, while every double
 * getter returns the raw value.
 */
package data.dhb.db;

import com.orm.SugarRecord;
import com.orm.dsl.Unique;

public class PackageItem extends SugarRecord{
    private String packages;//大中小包装, 包装名称即中文
    private String packageId;
    private double packagePrice;
    private double acount;
    private double number;
    //这个数量就是  规格选择那个四栏弹框,比如数量1,包装规格等  然后小计如382500.00前面这个数字382500就是这个值
    private double kind;
    /**
     * Unique column; one row per comboId.
     */
    @Unique
    private String comboId;
    private String accountId;
    private String flag1;
    private String flag2;

    /**
     * Returns an empty string instead of null, so callers can compare or concatenate without a
     * null check. The field itself still holds null until a setter stores a value.
     */
    public String getAccountId() {
        return accountId == null ? "" : accountId;
    }

    /**
     * Returns 0.0 when the field was never set, because double fields default to zero. Nothing
     * here tells an unset value apart from a real zero.
     */
    public double getAcount() {
        return acount;
    }

    public String getComboId() {
        return comboId == null ? "" : comboId;
    }

    public String getFlag1() {
        return flag1 == null ? "" : flag1;
    }

    public String getFlag2() {
        return flag2 == null ? "" : flag2;
    }

    public double getKind() {
        return kind;
    }

    public double getNumber() {
        return number;
    }

    public String getPackageId() {
        return packageId == null ? "" : packageId;
    }

    public double getPackagePrice() {
        return packagePrice;
    }

    public String getPackages() {
        return packages == null ? "" : packages;
    }

    /**
     * Stores the argument as given, including null. The null-to-empty mapping happens only in the
     * getter.
     */
    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAcount(double acount) {
        this.acount = acount;
    }

    public void setComboId(String comboId) {
        this.comboId = comboId;
    }

    public void setFlag1(String flag1) {
        this.flag1 = flag1;
    }

    public void setFlag2(String flag2) {
        this.flag2 = flag2;
    }

    public void setKind(double kind) {
        this.kind = kind;
    }

    public void setNumber(double number) {
        this.number = number;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setPackagePrice(double packagePrice) {
        this.packagePrice = packagePrice;
    }

    public void setPackages(String packages) {
        this.packages = packages;
    }
}

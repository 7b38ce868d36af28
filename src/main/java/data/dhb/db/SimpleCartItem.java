/*
 * Persists one simple-cart line per price id through Sugar ORM, and stores every value as a
 * String, including quantity, prices and flags. Unlike PackageItem, the getters return fields
 * unchanged, so a field that was never set comes back null. Callers must check for null and parse
 * the values themselves. Flag fields are plain text, and their comments list both True/False and
 * yes/no, so no boolean conversion happens here.
 */
package data.dhb.db;

import com.orm.SugarRecord;
import com.orm.dsl.Unique;

public class SimpleCartItem extends SugarRecord{
    //简单购物车 Simple Cart
    private String conversionNumber;//换算数，团购传1
    private String accountId;//用户id USERID
    /**
     * Unique column, like PackageItem.comboId: one row per priceId.
     */
    @Unique
    private String priceId;//商品价格id PRICEID
    private String isInvalid;//是否勾选 True 勾选 False 未勾选 yes no
    private String isSelected;//True 勾选 False 未勾选 ISSELECTED
    private String stgPrice;//阶梯价 团购的时传0 STGPRICE
    private String isSubmit;//true 处于已经点击了提交订单的选择状态 false 处于默认状态（已点击过提交订单按钮） ISSUBMIT
    private String clientId;//用户所属客户id CUSTOMERSID
    private String goodsId;//商品id GOODSID
    /**
     * The quantity is kept as text, so any arithmetic needs parsing first. Double.parseDouble
     * throws on a null or non-numeric value.
     */
    private String number;//商品数量 NUMBER
    private String optionsId;//商品规格id OPTIONID
    private String units;//商品单位 UNITS
    private String wholePrice;//商品单价 WHOLESALEPRICE
    /**
     * Read this together with stgPrice: this field only marks whether a tiered price exists, while
     * stgPrice carries the tiered value itself.
     */
    private String hasStagePrice;//是否有阶梯价 HASWHOLESALE
    /**
     * Kept separate from wholePrice, so the discounted unit price sits beside the list price
     * instead of overwriting it.
     */
    private String offerWholePrice;//商品优惠后的单价 OFFERWHOLEPRICE

    /**
     * Returns null if no discounted price was ever set. There is no fallback to wholePrice.
     */
    public String getOfferWholePrice() {
        return offerWholePrice;
    }

    public void setOfferWholePrice(String offerWholePrice) {
        this.offerWholePrice = offerWholePrice;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getConversionNumber() {
        return conversionNumber;
    }

    public void setConversionNumber(String conversionNumber) {
        this.conversionNumber = conversionNumber;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getHasStagePrice() {
        return hasStagePrice;
    }

    public void setHasStagePrice(String hasStagePrice) {
        this.hasStagePrice = hasStagePrice;
    }

    public String getIsInvalid() {
        return isInvalid;
    }

    public void setIsInvalid(String isInvalid) {
        this.isInvalid = isInvalid;
    }

    public String getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(String isSelected) {
        this.isSelected = isSelected;
    }

    public String getIsSubmit() {
        return isSubmit;
    }

    public void setIsSubmit(String isSubmit) {
        this.isSubmit = isSubmit;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getOptionsId() {
        return optionsId;
    }

    public void setOptionsId(String optionsId) {
        this.optionsId = optionsId;
    }

    public String getPriceId() {
        return priceId;
    }

    /**
     * priceId carries the unique constraint, so a row saved with an already-stored priceId cannot
     * exist next to the earlier row as a second entry.
     */
    public void setPriceId(String priceId) {
        this.priceId = priceId;
    }

    public String getStgPrice() {
        return stgPrice;
    }

    public void setStgPrice(String stgPrice) {
        this.stgPrice = stgPrice;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public String getWholePrice() {
        return wholePrice;
    }

    public void setWholePrice(String wholePrice) {
        this.wholePrice = wholePrice;
    }
}

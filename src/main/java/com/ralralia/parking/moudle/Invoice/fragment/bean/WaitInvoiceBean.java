/*
 * Holds one payment trade that awaits an invoice, plus a client-side selection flag, and can be
 * passed between Android components as a Parcelable. writeToParcel writes the fields in one fixed
 * sequence. Both the Parcel constructor and readFromParcel read them back in that same sequence,
 * so adding, removing or reordering a field means changing all three together. CREATOR builds
 * instances through the Parcel constructor when the framework unparcels them. WaitInvoiceAdapter
 * reads the display fields and toggles the flag through setSelect.
 */
package com.ralralia.parking.moudle.Invoice.fragment.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WaitInvoiceBean implements Parcelable {

    /**
     * confirmTime : 确认时间
     * isInvoiced : 是否开票
     * orderCount : null
     * payAccountType : 缴费方式
     * payBusinessType : null
     * refundType : null
     * relatedTradeNumbers : 关联笔数
     * result : null
     * targetUserName : 商家名称
     * tradeAmount : 确认金额
     * tradeId : 流水ID
     * tradeSn : 编号
     * tradeTime : 流水生成时间
     */

    private double tradeAmount;
    /**
     * A String rather than a boolean; its values are not interpreted anywhere in this class.
     */
    private String isInvoiced;
    private String payAccountType;
    private String tradeSn;
    private String targetUserName;
    private String tradeTime;
    private String refundType;
    /**
     * Stored as a String, although its getter is declared to return Object.
     */
    private String orderCount;
    private String result;
    private String tradeId;
    private String payBusinessType;
    /**
     * An int that defaults to 0 and is parcelled with writeInt, not as a string.
     */
    private int relatedTradeNumbers;
    private String confirmTime;
    /**
     * Not part of the server field list above. It starts false, is flipped by the adapter's row
     * click, and is parcelled as a byte, so a selection survives a parcel round trip.
     */
    private boolean isSelect;

    /**
     * An explicit no-argument constructor is needed because declaring the Parcel constructor
     * removes Java's implicit default one.
     */
    public WaitInvoiceBean() {
    }

    public String getConfirmTime() {
        return confirmTime;
    }

    public String getIsInvoiced() {
        return isInvoiced;
    }

    /**
     * The return type is declared as Object although the field is a String, so callers receive
     * Object and must cast it; getPayBusinessType, getRefundType and getResult behave the same
     * way.
     */
    public Object getOrderCount() {
        return orderCount;
    }

    public String getPayAccountType() {
        return payAccountType;
    }

    public Object getPayBusinessType() {
        return payBusinessType;
    }

    public Object getRefundType() {
        return refundType;
    }

    public int getRelatedTradeNumbers() {
        return relatedTradeNumbers;
    }

    public Object getResult() {
        return result;
    }

    public String getTargetUserName() {
        return targetUserName;
    }

    public double getTradeAmount() {
        return tradeAmount;
    }

    public String getTradeId() {
        return tradeId;
    }

    public String getTradeSn() {
        return tradeSn;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setConfirmTime(String confirmTime) {
        this.confirmTime = confirmTime;
    }

    public void setIsInvoiced(String isInvoiced) {
        this.isInvoiced = isInvoiced;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public void setPayAccountType(String payAccountType) {
        this.payAccountType = payAccountType;
    }

    public void setPayBusinessType(String payBusinessType) {
        this.payBusinessType = payBusinessType;
    }

    public void setRefundType(String refundType) {
        this.refundType = refundType;
    }

    public void setRelatedTradeNumbers(int relatedTradeNumbers) {
        this.relatedTradeNumbers = relatedTradeNumbers;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTargetUserName(String targetUserName) {
        this.targetUserName = targetUserName;
    }

    public void setTradeAmount(double tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

    public void setTradeSn(String tradeSn) {
        this.tradeSn = tradeSn;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    /**
     * Refills an existing instance from a parcel, reading exactly as the Parcel constructor does.
     * The parcel's read position must sit at the start of data written by writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        tradeAmount = in.readDouble();
        isInvoiced = in.readString();
        payAccountType = in.readString();
        tradeSn = in.readString();
        targetUserName = in.readString();
        tradeTime = in.readString();
        refundType = in.readString();
        orderCount = in.readString();
        result = in.readString();
        tradeId = in.readString();
        payBusinessType = in.readString();
        relatedTradeNumbers = in.readInt();
        confirmTime = in.readString();
        // Any nonzero byte counts as selected; writeToParcel only ever writes 1 or 0.
        isSelect = in.readByte() != 0;
    }

    /**
     * Reads in writeToParcel's sequence: one double, ten strings, an int, one more string and a
     * byte. Any mismatch shifts every later read, so those fields pick up the wrong data.
     */
    public WaitInvoiceBean(Parcel in) {
        tradeAmount = in.readDouble();
        isInvoiced = in.readString();
        payAccountType = in.readString();
        tradeSn = in.readString();
        targetUserName = in.readString();
        tradeTime = in.readString();
        refundType = in.readString();
        orderCount = in.readString();
        result = in.readString();
        tradeId = in.readString();
        payBusinessType = in.readString();
        relatedTradeNumbers = in.readInt();
        confirmTime = in.readString();
        isSelect = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the contract for both readers, starting with tradeAmount and ending
        // with the selection flag.
        dest.writeDouble(tradeAmount);
        dest.writeString(isInvoiced);
        dest.writeString(payAccountType);
        dest.writeString(tradeSn);
        dest.writeString(targetUserName);
        dest.writeString(tradeTime);
        dest.writeString(refundType);
        dest.writeString(orderCount);
        dest.writeString(result);
        dest.writeString(tradeId);
        dest.writeString(payBusinessType);
        dest.writeInt(relatedTradeNumbers);
        dest.writeString(confirmTime);
        // Encodes the boolean as a single byte, 1 for selected and 0 otherwise.
        dest.writeByte((byte) (isSelect ? 1 : 0));
    }

    /**
     * Required by the Parcelable contract. createFromParcel delegates to the Parcel constructor,
     * and newArray returns an array of the given size whose entries are all null.
     */
    public static final Creator<WaitInvoiceBean> CREATOR = new Creator<WaitInvoiceBean>() {
        @Override
        public WaitInvoiceBean createFromParcel(Parcel in) {
            return new WaitInvoiceBean(in);
        }

        @Override
        public WaitInvoiceBean[] newArray(int size) {
            return new WaitInvoiceBean[size];
        }
    };
}

/*
 * Holds one parking order, with its three amounts as doubles and every other value as a string,
 * and moves it between Android components through a Parcel. writeToParcel flattens all 22 fields
 * in a fixed sequence. The Parcel constructor and readFromParcel read them back in that same
 * sequence, so all three must change together. CREATOR, also returned by getCREATOR, is the
 * factory Android calls to rebuild instances. The static getOrderStatus turns a status code into
 * its Chinese display label and touches no instance.
 */
package com.ralralia.parking.moudle.temporary.baen;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderBean implements Parcelable {
    private String parkingName;  // 停车场名称
    private double orderAmount;  //停车场订单总金额
    private double refundAmount;  //退款金额
    private double confirmAmount;  //实际支付金额
    /**
     * getStatus returns the raw code as stored. getOrderStatus maps each of these eight codes to
     * its label.
     */
    private String status;  //订单状态：WAITPAY--待支付，BILLING--停放中，PAYING--支付中，YETPAY--已支付 REFUNDING--退款中  ALLREFUND--全部退款  PARTREFUND--部分退款 ABROGATE--已取消
    private String payType; //支付方式
    private String orderSn; //订单编号
    /**
     * Entry time, kept as an unparsed string like outTime; nothing here computes longTime from the
     * two.
     */
    private String inTime;
    private String outTime;  //出场时间
    private String longTime;  //停车时长
    private String licencePlateType; //  号牌车辆类型
    private String licencePlate;  //号牌
    /**
     * Kept apart from status; no code in this class derives one from the other.
     */
    private String state;
    private String districtName; // 地区信息
    private String plateColor; //车牌颜色
    private String confrimTime;  //支付订单时间
    private String plateType;; //车牌类型

    /**
     * Stored apart from orderSn; the class never compares or links the two.
     */
    private String orderId;
    private String type;
    private String exceed;  //是否超标
    private String hint;    //提示信息
    private String licencePlateColor;    //车牌车辆颜色

    /**
     * Leaves every string null and every amount 0.0 until the setters or readFromParcel fill them.
     */
    public OrderBean() {
    }

    /**
     * Returns the same static CREATOR instance on each call.
     */
    public static Creator<OrderBean> getCREATOR() {
        return CREATOR;
    }

    /**
     * Compares statusName with each code in turn through equals, so a null argument throws
     * NullPointerException and matching is case-sensitive. For example, "YETPAY" yields "已支付",
     * while "yetpay" or any unlisted code matches no branch and returns the empty string.
     */
    public static String getOrderStatus(String statusName){
        // Returned unchanged when no branch matches, so callers get "" rather than null for
        // unknown codes.
        String status="";
        if (statusName.equals("BILLING")){
            status = "停放中";
        }else if (statusName.equals("WAITPAY")){
            status = "待支付";
        }else if (statusName.equals("PAYING")){
            status = "支付中";
        }else if (statusName.equals("YETPAY")){
            status = "已支付";
        }else if (statusName.equals("REFUNDING")){
            status = "退款中";
        }else if (statusName.equals("PARTREFUND")){
            status = "部分退款";
        }else if (statusName.equals("ALLREFUND")){
            status = "全部退款";
        }else if (statusName.equals("ABROGATE")){
            status = "已取消";
        }
        return status;
    }

    public double getConfirmAmount() {
        return confirmAmount;
    }

    public String getConfrimTime() {
        return confrimTime;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getExceed() {
        return exceed;
    }

    public String getHint() {
        return hint;
    }

    public String getInTime() {
        return inTime;
    }

    public String getLicencePlate() {
        return licencePlate;
    }

    public String getLicencePlateColor() {
        return licencePlateColor;
    }

    public String getLicencePlateType() {
        return licencePlateType;
    }

    public String getLongTime() {
        return longTime;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getOutTime() {
        return outTime;
    }

    public String getParkingName() {
        return parkingName;
    }

    public String getPayType() {
        return payType;
    }

    public String getPlateColor() {
        return plateColor;
    }

    public String getPlateType() {
        return plateType;
    }

    public double getRefundAmount() {
        return refundAmount;
    }

    public String getState() {
        return state;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public void setConfirmAmount(double confirmAmount) {
        this.confirmAmount = confirmAmount;
    }

    public void setConfrimTime(String confrimTime) {
        this.confrimTime = confrimTime;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setExceed(String exceed) {
        this.exceed = exceed;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setInTime(String inTime) {
        this.inTime = inTime;
    }

    public void setLicencePlate(String licencePlate) {
        this.licencePlate = licencePlate;
    }

    public void setLicencePlateColor(String licencePlateColor) {
        this.licencePlateColor = licencePlateColor;
    }

    public void setLicencePlateType(String licencePlateType) {
        this.licencePlateType = licencePlateType;
    }

    public void setLongTime(String longTime) {
        this.longTime = longTime;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }

    public void setParkingName(String parkingName) {
        this.parkingName = parkingName;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPlateColor(String plateColor) {
        this.plateColor = plateColor;
    }

    public void setPlateType(String plateType) {
        this.plateType = plateType;
    }

    public void setRefundAmount(double refundAmount) {
        this.refundAmount = refundAmount;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) { this.type = type;  }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.parkingName);
        // The three doubles sit at positions two to four. Moving them, or reading them as strings,
        // would shift every later value into the wrong field.
        parcel.writeDouble(this.orderAmount);
        parcel.writeDouble(this.refundAmount);
        parcel.writeDouble(this.confirmAmount);
        parcel.writeString(this.status);
        parcel.writeString(this.payType);
        parcel.writeString(this.orderSn);
        parcel.writeString(this.inTime);
        parcel.writeString(this.outTime);
        parcel.writeString(this.longTime);
        parcel.writeString(this.licencePlateType);
        parcel.writeString(this.licencePlate);
        parcel.writeString(this.state);
        parcel.writeString(this.districtName);
        parcel.writeString(this.plateColor);
        parcel.writeString(this.confrimTime);
        parcel.writeString(this.plateType);
        parcel.writeString(this.orderId);
        parcel.writeString(this.type);
        parcel.writeString(this.exceed);
        parcel.writeString(this.hint);
        // This is the last value written. A new field must be appended here and read at the same
        // position in both the constructor and readFromParcel.
        parcel.writeString(this.licencePlateColor);
    }

    /**
     * Overwrites every field of an existing instance in exactly the writeToParcel order. It
     * repeats the Parcel constructor's body, so an edit to one must be mirrored in the other.
     */
    public void readFromParcel(Parcel parcel) {
        this.parkingName = parcel.readString();
        this.orderAmount = parcel.readDouble();
        this.refundAmount = parcel.readDouble();
        this.confirmAmount =parcel.readDouble();
        this.status = parcel.readString();
        this.payType =parcel.readString();
        this.orderSn = parcel.readString();
        this.inTime = parcel.readString();
        this.outTime = parcel.readString();
        this.longTime = parcel.readString();
        this.licencePlateType = parcel.readString();
        this.licencePlate = parcel.readString();
        this.state = parcel.readString();
        this.districtName =parcel.readString();
        this.plateColor = parcel.readString();
        this.confrimTime = parcel.readString();
        this.plateType = parcel.readString();
        this.orderId = parcel.readString();
        this.type = parcel.readString();
        this.exceed = parcel.readString();
        this.hint = parcel.readString();
        this.licencePlateColor = parcel.readString();
    }

    /**
     * Called by CREATOR.createFromParcel. It expects the parcel to be positioned at the start of a
     * record written by writeToParcel.
     */
    public OrderBean(Parcel parcel) {
        this.parkingName = parcel.readString();
        this.orderAmount = parcel.readDouble();
        this.refundAmount = parcel.readDouble();
        this.confirmAmount =parcel.readDouble();
        this.status = parcel.readString();
        this.payType =parcel.readString();
        this.orderSn = parcel.readString();
        this.inTime = parcel.readString();
        this.outTime = parcel.readString();
        this.longTime = parcel.readString();
        this.licencePlateType = parcel.readString();
        this.licencePlate = parcel.readString();
        this.state = parcel.readString();
        this.districtName =parcel.readString();
        this.plateColor = parcel.readString();
        this.confrimTime = parcel.readString();
        this.plateType = parcel.readString();
        this.orderId = parcel.readString();
        this.type = parcel.readString();
        this.exceed = parcel.readString();
        this.hint = parcel.readString();
        this.licencePlateColor = parcel.readString();
    }

    /**
     * Android's Parcelable contract needs a public static field with this name. createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates an array of the given size
     * whose slots are all null.
     */
    public static final Creator<OrderBean> CREATOR = new Creator<OrderBean>() {
        public OrderBean createFromParcel(Parcel source) {
            return new OrderBean(source);
        }

        public OrderBean[] newArray(int size) {
            return new OrderBean[size];
        }
    };
}

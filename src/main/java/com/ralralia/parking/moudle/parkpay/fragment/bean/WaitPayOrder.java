/*
 * Models orders awaiting payment for one district. The outer WaitPayOrder holds the district name,
 * an int order type, a selection flag and a list of ContentBean rows, and each ContentBean holds
 * one order's amounts, plate details, times and status text. Both classes are plain holders whose
 * getters and setters copy values in and out with no checks and no derived fields. Each class
 * keeps its own isSelect flag starting at false, so a group and its rows hold separate selection
 * state. Both implement Serializable so the whole tree can travel in a Bundle or Intent extra.
 */
package com.ralralia.parking.moudle.parkpay.fragment.bean;

import java.io.Serializable;
import java.util.List;

public class WaitPayOrder implements Serializable{

    /**
     * content : [{"orderType":"","orderId":"","orderAmount":"","orderSn":"","parkingName":"","districtName":"","licencePlate":"","licencePlateType":"","licencePlateColor":"","longTime":""}]
     * districtName : 杭州
     */

    private String districtName;
    /**
     * orderType :
     * orderId :
     * orderAmount :
     * orderSn :
     * parkingName :
     * districtName :
     * licencePlate :
     * licencePlateType :
     * licencePlateColor :
     * longTime :
     */
    private List<ContentBean> content;
    /**
     * Separate from each ContentBean's own orderType; nothing here keeps the two in step, and an
     * unset value reads as 0.
     */
    private int orderType;
    /**
     * The explicit false matches Java's default; with the accessors isSelect() and setSelect(),
     * JavaBeans naming calls this property "select", not "isSelect".
     */
    private boolean isSelect=false;

    /**
     * Returns the stored list reference itself, so changes made through it reach this object; it
     * is null until setContent or deserialization fills it.
     */
    public List<ContentBean> getContent() {
        return content;
    }

    public String getDistrictName() {
        return districtName;
    }

    public int getOrderType() {
        return orderType;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Static nested, so rows can exist without an outer instance; it must stay Serializable,
     * because serializing a WaitPayOrder also writes the elements of content, and a
     * non-serializable element there throws NotSerializableException.
     */
    public static class ContentBean implements Serializable{
        /**
         * orderType : 0：占位订单
         * orderId : string
         * orderAmount : double
         * orderSn : string
         * parkingName : string
         * districtName : string
         * licencePlate : string
         * licencePlateType : string
         * licencePlateColor : string
         * longTime ： 停车时长，（或者逾期时长），
         * payType ： 已缴费差异、欠费差异
         * confirmTime:确认时间
         *
         * 业主订单，
         * 二级租户订单，
         * 逾期未缴订单，
         * 欠费差异，
         * 已缴费差异
         *
         * 逾期占位订单：
         *
         *  hint ： 逾期时长
         * licencePlate : 车牌号
         *
         * 逾期未确认订单
         * ：
         * status ： 0未处理，1已更改为现金，
         *  hint ： 逾期时长
         * licencePlate : 车牌号
         *
         */
        private String orderId;
        private double orderAmount;
        private String orderSn;
        private String parkingName;
        /**
         * A per-row copy, independent of the outer WaitPayOrder districtName; setting one leaves
         * the other unchanged.
         */
        private String districtName;
        private String licencePlate;
        private String licencePlateType;
        private String licencePlateColor;
        /**
         * Kept as display text; nothing in this class parses or compares it.
         */
        private String longTime;
        private String exceed;
        private String payType;
        private int orderType;
        /**
         * status and state are two separate text fields with separate setters; writing one never
         * changes the other.
         */
        private String status;
        private String hint;
        private boolean isSelect =false;
        private String state;
        /**
         * confirmAmount, refundAmount and amount are stored independently; none is computed from
         * the others, so amount is not recalculated when the other two change.
         */
        private double confirmAmount;
        private double refundAmount;
        private double amount;
        private String type;
        /**
         * plateType and plateColor form a second, unlinked pair next to licencePlateType and
         * licencePlateColor; setting one pair leaves the other as it was.
         */
        private String plateType;
        private String plateColor;
        private String streetName;
        /**
         * The getter and setter use the same spelling, and the bean property name comes from
         * getConfrimTime and setConfrimTime, so renaming only the field does not change that name.
         */
        private String confrimTime;
        private String accreditationId;
        /**
         * The four time values are plain text; nothing checks that outTime follows inTime or that
         * endTime follows startTime.
         */
        private String inTime;
        private String outTime;
        private String startTime;
        private String endTime;

        public String getAccreditationId() {
            return accreditationId;
        }

        public double getAmount() {
            return amount;
        }

        /**
         * Returns 0.0 until set, which is the same as an explicit zero amount, so the two cases
         * cannot be told apart here.
         */
        public double getConfirmAmount() {
            return confirmAmount;

        }

        public String getConfrimTime() {
            return confrimTime;
        }

        public String getDistrictName() {
            return districtName;
        }

        public String getEndTime() {
            return endTime;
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

        public int getOrderType() {
            return orderType;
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

        public String getStartTime() {
            return startTime;
        }

        public String getState() {
            return state;
        }

        public String getStatus() {
            return status;
        }

        public String getStreetName() {
            return streetName;
        }

        public String getType() {
            return type;
        }

        /**
         * A per-row flag, independent of WaitPayOrder.isSelect(); changing the group's flag does
         * not change any row's flag, and the reverse also holds.
         */
        public boolean isSelect() {
            return isSelect;
        }

        public void setAccreditationId(String accreditationId) {
            this.accreditationId = accreditationId;
        }

        public void setAmount(double amount) {
            this.amount = amount;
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

        public void setEndTime(String endTime) {
            this.endTime = endTime;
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

        public void setOrderType(int orderType) {
            this.orderType = orderType;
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

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStreetName(String streetName) {
            this.streetName = streetName;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}

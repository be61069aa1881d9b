/*
 * Groups an order's details and a list of its images under one Serializable object, so the whole
 * graph can pass through Java serialization. ContentBean carries the same order values as
 * OrderBean except hint and licencePlateColor. It holds confirmAmount and payType as plain Object
 * instead of typed values. GalleryBean pairs an image description with its URL. The outer class
 * only stores and returns the two parts and never fills or checks them.
 */
package com.ralralia.parking.moudle.temporary.baen;

import java.io.Serializable;
import java.util.List;

public class OrderDeatils implements Serializable {

    /**
     * Null until setContent is called; getContent returns it as stored.
     */
    private ContentBean content;
    /**
     * Only the element type is declared Serializable here. Serialization therefore also needs the
     * List implementation passed to setGallery to be serializable.
     */
    private List<GalleryBean> gallery;

    public ContentBean getContent() {
        return content;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public List<GalleryBean> getGallery() {
        return gallery;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public void setGallery(List<GalleryBean> gallery) {
        this.gallery = gallery;
    }

    /**
     * Serializable so it is written along with OrderDeatils. Unlike OrderBean it is not Parcelable
     * and has no status-label helper.
     */
    public static class ContentBean  implements Serializable {

        private String parkingName;
        private double orderAmount;
        private double refundAmount;
        /**
         * Typed Object, unlike the double in OrderBean, so it may hold null or any type. Callers
         * must check the runtime type before treating it as a number.
         */
        private Object confirmAmount;
        /**
         * Holds the raw status code, which OrderBean.getOrderStatus can turn into a display label.
         */
        private String status;
        /**
         * Also typed Object, so it may be null or a non-string value, unlike the String payType in
         * OrderBean.
         */
        private Object payType;
        private String orderSn;
        private String inTime;
        private String outTime;
        private String longTime;
        private String licencePlateType;
        private String licencePlate;
        private String state;
        private String districtName;
        private String plateColor;
        private String confrimTime;
        private String plateType;
        private String orderId;
        private String type;
        private String exceed;

        public String getParkingName() {
            return parkingName;
        }

        public double getOrderAmount() {
            return orderAmount;
        }

        public double getRefundAmount() {
            return refundAmount;
        }

        public Object getConfirmAmount() {
            return confirmAmount;
        }

        public String getStatus() {
            return status;
        }

        public Object getPayType() {
            return payType;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public String getInTime() {
            return inTime;
        }

        public String getOutTime() {
            return outTime;
        }

        public String getLongTime() {
            return longTime;
        }

        public String getLicencePlateType() {
            return licencePlateType;
        }

        public String getLicencePlate() {
            return licencePlate;
        }

        public String getState() {
            return state;
        }

        public String getDistrictName() {
            return districtName;
        }

        public String getPlateColor() {
            return plateColor;
        }

        public String getConfrimTime() {
            return confrimTime;
        }

        public String getPlateType() {
            return plateType;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getType() {
            return type;
        }

        public String getExceed() {
            return exceed;
        }

        public void setParkingName(String parkingName) {
            this.parkingName = parkingName;
        }

        public void setOrderAmount(double orderAmount) {
            this.orderAmount = orderAmount;
        }

        public void setRefundAmount(double refundAmount) {
            this.refundAmount = refundAmount;
        }

        public void setConfirmAmount(Object confirmAmount) {
            this.confirmAmount = confirmAmount;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setPayType(Object payType) {
            this.payType = payType;
        }

        public void setOrderSn(String orderSn) {
            this.orderSn = orderSn;
        }

        public void setInTime(String inTime) {
            this.inTime = inTime;
        }

        public void setOutTime(String outTime) {
            this.outTime = outTime;
        }

        public void setLongTime(String longTime) {
            this.longTime = longTime;
        }

        public void setLicencePlateType(String licencePlateType) {
            this.licencePlateType = licencePlateType;
        }

        public void setLicencePlate(String licencePlate) {
            this.licencePlate = licencePlate;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setDistrictName(String districtName) {
            this.districtName = districtName;
        }

        public void setPlateColor(String plateColor) {
            this.plateColor = plateColor;
        }

        public void setConfrimTime(String confrimTime) {
            this.confrimTime = confrimTime;
        }

        public void setPlateType(String plateType) {
            this.plateType = plateType;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setExceed(String exceed) {
            this.exceed = exceed;
        }
    }

    /**
     * One image entry of an order, written as part of the gallery list.
     */
    public static class GalleryBean implements Serializable {

        private String imgDesc;
        private String imgUrl;

        /**
         * Leaves both fields null until the setters run.
         */
        public GalleryBean() {
        }

        public String getImgDesc() {
            return imgDesc;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgDesc(String imgDesc) {
            this.imgDesc = imgDesc;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        /**
         * For example, new GalleryBean("front", "u") prints GalleryBean{imgDesc='front',
         * imgUrl='u'}, and a null field prints as 'null' inside the quotes.
         */
        @Override
        public String toString() {
            return "GalleryBean{" +
                    "imgDesc='" + imgDesc + '\'' +
                    ", imgUrl='" + imgUrl + '\'' +
                    '}';
        }

        /**
         * Takes the description first and then the URL, the reverse of OrderImageBean's
         * constructor. Converting between the two classes means swapping the arguments.
         */
        public GalleryBean(String imgDesc, String imgUrl) {
            this.imgDesc = imgDesc;
            this.imgUrl = imgUrl;
        }
    }
}

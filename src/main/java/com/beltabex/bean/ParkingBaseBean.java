/*
 * Models one page of parking records: page size and page count as strings plus a list of
 * ParkingBean entries. ParkingBean nests two more holders, an owner and a rule entity, so a page
 * forms a three-level tree of plain getters and setters. The nested types are non-static inner
 * classes, so each ParkingBean instance is tied to an enclosing ParkingBaseBean and each owner or
 * rule instance to an enclosing ParkingBean. toString at each level calls the next level's
 * toString, so printing the page prints every record and its nested objects.
 */
package com.beltabex.bean;

import java.io.Serializable;
import java.util.List;

public class ParkingBaseBean implements Serializable {
    /**
     * Page size is text, not a number; callers parse it if they need arithmetic.
     */
    private String currentPageSize;

    public void setCurrentPageSize(String currentPageSize) {
        this.currentPageSize = currentPageSize;
    }

    public void setPageCount(String pageCount) {
        this.pageCount = pageCount;
    }

    /**
     * The list is stored as given, not copied, so later changes to the caller's list show through
     * getDataList.
     */
    public void setDataList(List<ParkingBean> dataList) {
        this.dataList = dataList;
    }

    public String getCurrentPageSize() {
        return currentPageSize;
    }

    public String getPageCount() {
        return pageCount;
    }

    public List<ParkingBean> getDataList() {
        return dataList;
    }

    /**
     * pageCount is text as well, and it is null until a setter stores a value.
     */
    private String pageCount;
    private List<ParkingBean> dataList;

    @Override
    public String toString() {
        // dataList is printed without quotes through the list's toString, which calls
        // ParkingBean.toString for each entry; a null list prints as null.
        return "ParkingBaseBean{" +
                "currentPageSize='" + currentPageSize + '\'' +
                ", pageCount='" + pageCount + '\'' +
                ", dataList=" + dataList +
                '}';
    }

    /**
     * Non-static inner class: creating one needs an enclosing ParkingBaseBean instance (outer.new
     * ParkingBean()), and it keeps a reference to that instance. Holds one record's identifiers,
     * name, counts, position, address and flags, plus the owner and rule objects.
     */
    public class ParkingBean implements Serializable {

        public void setParkingOwner(ParkingOwnerBean parkingOwner) {
            this.parkingOwner = parkingOwner;
        }

        public void setTotalNumber(String totalNumber) {
            this.totalNumber = totalNumber;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setParkingSnOutside(String parkingSnOutside) {
            this.parkingSnOutside = parkingSnOutside;
        }

        public void setParkingId(String parkingId) {
            this.parkingId = parkingId;
        }

        public void setParkingSn(String parkingSn) {
            this.parkingSn = parkingSn;
        }

        public void setUpOrUnder(String upOrUnder) {
            this.upOrUnder = upOrUnder;
        }

        public void setParkingName(String parkingName) {
            this.parkingName = parkingName;
        }

        public void setPositionLong(String positionLong) {
            this.positionLong = positionLong;
        }

        public void setPositionLat(String positionLat) {
            this.positionLat = positionLat;
        }

        public void setFreeNumber(String freeNumber) {
            this.freeNumber = freeNumber;
        }

        public void setCommonRuleEntity(CommonRuleEntity commonRuleEntity) {
            this.commonRuleEntity = commonRuleEntity;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setIsFree(String isFree) {
            this.isFree = isFree;
        }

        public ParkingOwnerBean getParkingOwner() {
            return parkingOwner;
        }

        public String getTotalNumber() {
            return totalNumber;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getParkingSnOutside() {
            return parkingSnOutside;
        }

        public String getParkingId() {
            return parkingId;
        }

        public String getParkingSn() {
            return parkingSn;
        }

        public String getUpOrUnder() {
            return upOrUnder;
        }

        public String getParkingName() {
            return parkingName;
        }

        public String getPositionLong() {
            return positionLong;
        }

        public String getPositionLat() {
            return positionLat;
        }

        public String getFreeNumber() {
            return freeNumber;
        }

        public CommonRuleEntity getCommonRuleEntity() {
            return commonRuleEntity;
        }

        public String getAddress() {
            return address;
        }

        public String getIsFree() {
            return isFree;
        }

        /**
         * The owner reference may be null; toString prints it through string concatenation, which
         * shows null instead of failing.
         */
        private ParkingOwnerBean parkingOwner;
        /**
         * totalNumber and freeNumber are strings, so comparing or subtracting them requires
         * parsing first: "20" and "5" must become 20 and 5 before 20 - 5 = 15 can be computed.
         */
        private String totalNumber;

        private String createTime;
        private String parkingSnOutside;

        private String parkingId;
        private String parkingSn;
        /**
         * upOrUnder and isFree are free-form strings; no code here restricts them to particular
         * values.
         */
        private String upOrUnder;
        private String parkingName;
        private String positionLong;
        private String positionLat;
        private String freeNumber;
        /**
         * The rule object is an instance of the inner class CommonRuleEntity and is null until
         * set.
         */
        private CommonRuleEntity commonRuleEntity;
        private String address;
        private String isFree;


        /**
         * Inner class of ParkingBean, so an instance needs an enclosing ParkingBean. Stores
         * address, createTime and userAlias as unvalidated strings.
         */
        public class ParkingOwnerBean implements Serializable{


            public void setAddress(String address) {
                this.address = address;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setUserAlias(String userAlias) {
                this.userAlias = userAlias;
            }

            public String getAddress() {
                return address;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getUserAlias() {
                return userAlias;
            }

            private String address;
            private String createTime;
            private String userAlias;

            @Override
            public String toString() {
                return "ParkingOwnerBean{" +
                        "address='" + address + '\'' +
                        ", createTime='" + createTime + '\'' +
                        ", userAlias='" + userAlias + '\'' +
                        '}';
            }
        }

        /**
         * Also an inner class of ParkingBean; holds ruleName, remark and createTime as strings
         * with no checks.
         */
        public class CommonRuleEntity implements Serializable{

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setRuleName(String ruleName) {
                this.ruleName = ruleName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getRemark() {
                return remark;
            }

            public String getRuleName() {
                return ruleName;
            }

            private String createTime;
            private String remark;
            private String ruleName;

            @Override
            public String toString() {
                return "CommonRuleEntity{" +
                        "createTime='" + createTime + '\'' +
                        ", remark='" + remark + '\'' +
                        ", ruleName='" + ruleName + '\'' +
                        '}';
            }
        }

        @Override
        public String toString() {
            // parkingOwner is printed bare while commonRuleEntity is wrapped in quotes; both
            // delegate to their own toString, and a null one appears as null.
            return "ParkingBean{" +
                    "parkingOwner=" + parkingOwner +
                    ", totalNumber='" + totalNumber + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", parkingSnOutside='" + parkingSnOutside + '\'' +
                    ", parkingId='" + parkingId + '\'' +
                    ", parkingSn='" + parkingSn + '\'' +
                    ", upOrUnder='" + upOrUnder + '\'' +
                    ", parkingName='" + parkingName + '\'' +
                    ", positionLong='" + positionLong + '\'' +
                    ", positionLat='" + positionLat + '\'' +
                    ", freeNumber='" + freeNumber + '\'' +
                    ", commonRuleEntity='" + commonRuleEntity + '\'' +
                    ", address='" + address + '\'' +
                    ", isFree='" + isFree + '\'' +

                    '}';
        }
    }
}

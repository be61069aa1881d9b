/*
 * Gson model for a bus-list response. A root object wraps status fields and a data object whose
 * bus array becomes a list of per-bus records, each reached through plain getters and setters.
 * None of the classes change any value; they hold exactly what the JSON supplies.
 */
package com.beldatro.nextbus.types;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllBusTest {

    private static final String TAG = "AllBusTest";
    /**
     * The single top-level key; if the response lacks it, Gson leaves root null, so callers must
     * check getRoot before drilling down.
     */
    @SerializedName("root")
    private RootBean root;

    public RootBean getRoot() {
        return root;
    }

    public void setRoot(RootBean root) {
        this.root = root;
    }

    /**
     * Envelope of the response. Its numeric members are boxed Integer, so an absent key reads as
     * null rather than 0, and unboxing that null in a comparison throws NullPointerException.
     */
    public static class RootBean {
        @SerializedName("data")
        private DataBean data;
        /**
         * Stored as delivered; nothing in these classes reads this value or decrypts the bus
         * records based on it.
         */
        @SerializedName("encrypt")
        private Integer encrypt;
        @SerializedName("lid")
        private String lid;
        @SerializedName("message")
        private String message;
        @SerializedName("num")
        private Integer num;
        @SerializedName("status")
        private Integer status;

        public DataBean getData() {
            return data;
        }

        public Integer getEncrypt() {
            return encrypt;
        }

        public String getLid() {
            return lid;
        }

        public String getMessage() {
            return message;
        }

        public Integer getNum() {
            return num;
        }

        public Integer getStatus() {
            return status;
        }

        /**
         * Gson fills the private fields directly by reflection, so these setters only matter to
         * code that builds or edits the object by hand.
         */
        public void setData(DataBean data) {
            this.data = data;
        }

        public void setEncrypt(Integer encrypt) {
            this.encrypt = encrypt;
        }

        public void setLid(String lid) {
            this.lid = lid;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setNum(Integer num) {
            this.num = num;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        /**
         * Holds only the bus array: an empty array gives an empty list, while an absent or null
         * one leaves bus null.
         */
        public static class DataBean {
            @SerializedName("bus")
            private List<BusBean> bus;

            /**
             * Returns the live list held by the bean, not a copy.
             */
            public List<BusBean> getBus() {
                return bus;
            }

            public void setBus(List<BusBean> bus) {
                this.bus = bus;
            }

            public static class BusBean {
                @SerializedName("gt")
                private String gt;
                @SerializedName("id")
                private String id;
                @SerializedName("lid")
                private String lid;
                /**
                 * Gson accepts a JSON number or a numeric string here; any other text makes Gson
                 * throw JsonSyntaxException for the whole response, not just this record.
                 */
                @SerializedName("lt")
                private Integer lt;
                @SerializedName("ns")
                private String ns;
                @SerializedName("nsd")
                private String nsd;
                @SerializedName("nsn")
                private String nsn;
                @SerializedName("nsrt")
                private String nsrt;
                @SerializedName("nst")
                private String nst;
                @SerializedName("sd")
                private String sd;
                /**
                 * Follows the same Integer parsing rule as lt; Bus reads this key into a String
                 * instead.
                 */
                @SerializedName("sn")
                private Integer sn;
                @SerializedName("srt")
                private String srt;
                @SerializedName("st")
                private String st;
                @SerializedName("t")
                private String t;
                @SerializedName("ut")
                private String ut;
                /**
                 * Coordinates are kept as text, so a caller needing numbers must parse them; Bus
                 * decrypts its counterparts before using them.
                 */
                @SerializedName("x")
                private String x;
                @SerializedName("y")
                private String y;

                public String getGt() {
                    return gt;
                }

                public String getId() {
                    return id;
                }

                public String getLid() {
                    return lid;
                }

                public Integer getLt() {
                    return lt;
                }

                public String getNs() {
                    return ns;
                }

                public String getNsd() {
                    return nsd;
                }

                public String getNsn() {
                    return nsn;
                }

                public String getNsrt() {
                    return nsrt;
                }

                public String getNst() {
                    return nst;
                }

                public String getSd() {
                    return sd;
                }

                public Integer getSn() {
                    return sn;
                }

                public String getSrt() {
                    return srt;
                }

                public String getSt() {
                    return st;
                }

                public String getT() {
                    return t;
                }

                public String getUt() {
                    return ut;
                }

                public String getX() {
                    return x;
                }

                public String getY() {
                    return y;
                }

                public void setGt(String gt) {
                    this.gt = gt;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setLid(String lid) {
                    this.lid = lid;
                }

                public void setLt(Integer lt) {
                    this.lt = lt;
                }

                public void setNs(String ns) {
                    this.ns = ns;
                }

                public void setNsd(String nsd) {
                    this.nsd = nsd;
                }

                public void setNsn(String nsn) {
                    this.nsn = nsn;
                }

                public void setNsrt(String nsrt) {
                    this.nsrt = nsrt;
                }

                public void setNst(String nst) {
                    this.nst = nst;
                }

                public void setSd(String sd) {
                    this.sd = sd;
                }

                public void setSn(Integer sn) {
                    this.sn = sn;
                }

                public void setSrt(String srt) {
                    this.srt = srt;
                }

                public void setSt(String st) {
                    this.st = st;
                }

                public void setT(String t) {
                    this.t = t;
                }

                public void setUt(String ut) {
                    this.ut = ut;
                }

                public void setX(String x) {
                    this.x = x;
                }

                public void setY(String y) {
                    this.y = y;
                }
            }
        }
    }
}

/*
 * Shape of a line-list response: error code and message, data version, line and update counts kept
 * as strings, and a wrapper for the lines. All fields are private with plain getters and setters
 * and carry no annotations, so they map by their field names. LinesBean holds its lines as
 * SimpleLine objects. LineBean mirrors one line with every field as a string, and nothing in this
 * file refers to it.
 */
package com.beldatro.nextbus.types;

import java.util.List;

public class SimpleLineData {


    private String errcode;
    private String errmsg;
    private String dataversion;
    private String lineNum;
    private LinesBean lines;
    private String updateNum;

    public String getErrcode() {
        return errcode;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public String getDataversion() {
        return dataversion;
    }

    public void setDataversion(String dataversion) {
        this.dataversion = dataversion;
    }

    public String getLineNum() {
        return lineNum;
    }

    public void setLineNum(String lineNum) {
        this.lineNum = lineNum;
    }

    public LinesBean getLines() {
        return lines;
    }

    public void setLines(LinesBean lines) {
        this.lines = lines;
    }

    public String getUpdateNum() {
        return updateNum;
    }

    public void setUpdateNum(String updateNum) {
        this.updateNum = updateNum;
    }

    public static class LinesBean {
        /**
         * Element type is SimpleLine, so its serialized-name annotations map each line, not
         * LineBean's fields.
         */
        private List<SimpleLine> line;

        public List<SimpleLine> getLine() {
            return line;
        }

        public void setLine(List<SimpleLine> line) {
            this.line = line;
        }

        /**
         * Same five line fields as SimpleLine, but version is a String here and names are not
         * mapped through annotations.
         */
        public static class LineBean {
            private String id;
            private String version;
            private String linename;
            private String classify;
            private String status;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getVersion() {
                return version;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public String getLinename() {
                return linename;
            }

            public void setLinename(String linename) {
                this.linename = linename;
            }

            public String getClassify() {
                return classify;
            }

            public void setClassify(String classify) {
                this.classify = classify;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}

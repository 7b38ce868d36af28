/*
 * Holds a response envelope whose data wraps a list of EXtraFile entries. Each entry describes one
 * file by name, path, old name, resource id and content id. Some getters replace null with an
 * empty value so that callers can read them without null checks, while others return the stored
 * field as is.
 */
package com.rs.dhb.order.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExtraFileResult {

    private String action_time;
    private String code;
    private ExtraFileData data;
    private String message;

    public String getAction_time() {
        return action_time;
    }

    public String getCode() {
        return code;
    }

    public ExtraFileData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setAction_time(String action_time) {
        this.action_time = action_time;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(ExtraFileData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public class ExtraFileData {
        private List<EXtraFile> list;

        public List<EXtraFile> getList() {
            // A null list yields a new empty ArrayList on each call, so items added to that
            // returned list are not kept.
            return list == null?new ArrayList<>():list;
        }

        public void setList(List<EXtraFile> list) {
            this.list = list;
        }
    }

    public class EXtraFile implements Serializable {

        private String file_name;
        private String file_path;
        private String old_name;
        private String resource_id;
        private String content_id;

        /**
         * content_id and resource_id read as empty strings when null; file_name, file_path and
         * old_name are returned as stored and may be null.
         */
        public String getContent_id() {
            return content_id == null?"":content_id;
        }

        public String getFile_name() {
            return file_name;
        }

        public String getFile_path() {
            return file_path;
        }

        public String getOld_name() {
            return old_name;
        }

        public String getResource_id() {
            return resource_id == null?"":resource_id;
        }

        public void setContent_id(String content_id) {
            this.content_id = content_id;
        }

        public void setFile_name(String file_name) {
            this.file_name = file_name;
        }

        public void setFile_path(String file_path) {
            this.file_path = file_path;
        }

        public void setOld_name(String old_name) {
            this.old_name = old_name;
        }

        public void setResource_id(String resource_id) {
            this.resource_id = resource_id;
        }
    }
}

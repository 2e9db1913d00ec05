/*
 * Holds a parsed response envelope with code, status, message, an encryption flag and a payload
 * that getData exposes as a DataBean of nine fields, eight strings and one untyped object. As in
 * the task envelope, the payload is stored as Object, and getData builds and keeps an empty
 * DataBean when none was set. DataBean only stores and returns what it is given, with no checks or
 * parsing.
 */
package com.pelrinex.foundationsdk.model.log;

public class PLVLogTokenVO {

    private Integer code;
    /**
     * Any value can be set here; getData casts it to DataBean and so throws ClassCastException
     * when, for example, a String was stored.
     */
    private Object data;
    private String status;
    private String message;
    /**
     * Has no setter, so the shown code leaves it false, though toString still reports it.
     */
    private boolean encryption;


    public Integer getCode() {
        return code;
    }

    public DataBean getData() {
        // Storing the new bean means repeated calls return the same instance, so setters on the
        // returned bean change this envelope's payload; getDataObj returns the raw field and may
        // give null.
        if (this.data == null) {
            this.data = new DataBean();
        }
        return (DataBean) this.data;
    }

    public Object getDataObj() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public boolean isEncryption() {
        return encryption;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "PLVLogTokenVO{" +
                "code=" + code +
                ", status='" + status + '\'' +
                ", message='" + message + '\'' +
                ", data=" + data +
                ", encryption=" + encryption +
                '}';
    }

    public static class DataBean {

        private String accessid;
        private String signature;
        /**
         * Kept as text: nothing here parses it as a number or time, so callers must convert it
         * themselves.
         */
        private String expire;
        private String host;
        private String dir;
        private String policy;
        private String encodedCallback;
        private String domain;
        /**
         * Untyped; toString prints it through its own toString, or as null when unset.
         */
        private Object object;

        public String getAccessid() {
            return accessid;
        }

        public String getDir() {
            return dir;
        }

        public String getDomain() {
            return domain;
        }

        public String getEncodedCallback() {
            return encodedCallback;
        }

        public String getExpire() {
            return expire;
        }

        public String getHost() {
            return host;
        }

        public Object getObject() {
            return object;
        }

        public String getPolicy() {
            return policy;
        }

        public String getSignature() {
            return signature;
        }

        public void setAccessid(String accessid) {
            this.accessid = accessid;
        }

        public void setDir(String dir) {
            this.dir = dir;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public void setEncodedCallback(String encodedCallback) {
            this.encodedCallback = encodedCallback;
        }

        public void setExpire(String expire) {
            this.expire = expire;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public void setObject(Object object) {
            this.object = object;
        }

        public void setPolicy(String policy) {
            this.policy = policy;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        @Override
        public String toString() {
            // Each string is wrapped in single quotes, so an unset field prints as 'null', the
            // same as the text null.
            return "DataBean{" +
                    "accessid='" + accessid + '\'' +
                    ", signature='" + signature + '\'' +
                    ", expire='" + expire + '\'' +
                    ", host='" + host + '\'' +
                    ", dir='" + dir + '\'' +
                    ", policy='" + policy + '\'' +
                    ", encodedCallback='" + encodedCallback + '\'' +
                    ", domain='" + domain + '\'' +
                    ", object=" + object +
                    '}';
        }
    }
}

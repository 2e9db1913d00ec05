package com.pelrinex.livescenes.linkmic.sip.vo;

import java.util.List;

/**
 * The answer of the channel's SIP line list: the callers on the line, each with the id the SIP
 * socket messages name them by.
 */
public class PLVSipMemberListVO {
    private int code;
    private String status;
    private String message;
    private List<Member> data;

    public int getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Member> getData() {
        return data;
    }

    public static class Member {
        private String id;
        private String name;
        private String phoneNumber;
        private String status;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getStatus() {
            return status;
        }
    }
}

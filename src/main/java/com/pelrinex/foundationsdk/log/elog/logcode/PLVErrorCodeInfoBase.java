package com.pelrinex.foundationsdk.log.elog.logcode;

/**
 * The base of the error codes of one module: the module's first tag, the event name, and the
 * message of each second tag. The code of an entry is the first tag followed by the second tag in
 * three digits, e.g. first tag 6 and second tag 1 give 6001.
 */
public abstract class PLVErrorCodeInfoBase {
    private final int secondTag;
    private String message;

    protected PLVErrorCodeInfoBase(int secondTag) {
        this.secondTag = secondTag;
    }

    public abstract int firstTag();

    public abstract String createModuleName();

    public abstract String createEventName();

    /** The message of [secondTag], null when the tag has none. */
    public abstract String getErrorMessage(int secondTag);

    public int getCode() {
        return firstTag() * 1000 + secondTag;
    }

    public String getMessage() {
        if (message == null) {
            message = getErrorMessage(secondTag);
        }
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

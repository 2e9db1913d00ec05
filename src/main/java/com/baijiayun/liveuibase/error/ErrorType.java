/*
 * Names five error-handling outcomes and offers them together as an array.
 */
package com.baijiayun.liveuibase.error;

public enum ErrorType {
    ERROR_HANDLE_RECONNECT,
    ERROR_HANDLE_REENTER,
    ERROR_HANDLE_NOTHING,
    ERROR_HANDLE_CONFLICT,
    ERROR_HANDLE_FINISH;

    /**
     * Returns a new array on each call, in declaration order.
     */
    public static ErrorType[] getAll(){
        return new ErrorType[]{ERROR_HANDLE_RECONNECT,ERROR_HANDLE_REENTER,ERROR_HANDLE_NOTHING,ERROR_HANDLE_CONFLICT,ERROR_HANDLE_FINISH};
    }
}

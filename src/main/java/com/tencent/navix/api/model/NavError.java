/*
 * Error result carrying a raw int code and a message. getErrorCode maps the int onto the nested
 * Code enum, whose values are grouped into network errors (1001 to 1003), route-calculation errors
 * (2001 to 2007) and a default inner error (2999).
 */
package com.tencent.navix.api.model;

public class NavError extends BaseModel {

    public final int errorCode;
    public final String message;

    /**
     * Defaults to code 0 and an empty message; 0 matches none of the Code constants.
     */
    public NavError() {
        this(0, "");
    }

    public NavError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public Code getErrorCode() {
        return NavEnum.fromValue(Code.values(), errorCode);
    }

    public String getMessage() {
        return message;
    }

    public enum Code implements NavEnum<Integer> {
        /**
         * 网络错误
         */
        NET_ERROR(1001),
        NET_UNAVAILABLE(1002),
        NET_TIME_OUT(1003),

        /**
         * 算路错误
         */
        DATA_INVALID(2001),
        OD_ERROR(2002),
        WP_ERROR(2003),
        ADSORBENT_ERROR(2004),
        CALC_ROUTE_ERROR(2005),
        AUTHENTICATION_ERROR(2006),
        POINTS_ERROR(2007),

        /**
         * 内部错误默认编码
         */
        INNER_SERVER_ERROR(2999);

        private final int code;

        Code(int code) {
            this.code = code;
        }

        @Override
        public Integer asValue() {
            return code;
        }
    }
}

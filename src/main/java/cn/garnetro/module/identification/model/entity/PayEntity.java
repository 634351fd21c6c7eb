/*
 * One class covers both payment kinds; the fields a kind does not use stay null. The WeChat fields
 * match WeChatPayEntity's, which AppPayManager copies into a PayReq.
 */
package cn.garnetro.module.identification.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of submitorder/payorder: the order id and, for Alipay, the order string in msg; for
 * WeChat, the pay request fields.
 */
public class PayEntity {
    private String result;
    private String msg;
    private String userorderid;
    private String nonceStr;
    /**
     * package is a Java keyword, so the JSON key "package" is mapped to the field packageX.
     */
    @SerializedName("package")
    private String packageX;
    private String paySign;
    private String prepayId;
    private String timeStamp;

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public String getUserorderid() {
        return userorderid;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getPaySign() {
        return paySign;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getTimeStamp() {
        return timeStamp;
    }
}

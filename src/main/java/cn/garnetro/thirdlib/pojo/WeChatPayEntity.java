/*
 * Plain holder filled through its setters and read by AppPayManager.weChatPay. weChatPay copies
 * prepayId, packageX, nonceStr, timeStamp and paySign into the PayReq, and adds the app and
 * partner ids itself.
 */
package cn.garnetro.thirdlib.pojo;

/**
 * The server's WeChat pay order, as AppPayManager turns it into a PayReq.
 */
public class WeChatPayEntity {
    private String nonceStr;
    /**
     * Named packageX because package is a Java keyword; weChatPay sets it as PayReq.packageValue.
     */
    private String packageX;
    private String paySign;
    private String prepayId;
    private String status;
    private String timeStamp;

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getPackageX() {
        return packageX;
    }

    public void setPackageX(String packageX) {
        this.packageX = packageX;
    }

    public String getPaySign() {
        return paySign;
    }

    public void setPaySign(String paySign) {
        this.paySign = paySign;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}

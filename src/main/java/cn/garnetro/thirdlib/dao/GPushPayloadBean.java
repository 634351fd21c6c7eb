/*
 * Extending LitePalSupport lets instances be saved to and queried from a LitePal table. Only
 * ClientUserID and isclick have setters, so the targeted user and the opened flag are the only
 * values code here can change after a payload is stored.
 */
package cn.garnetro.thirdlib.dao;

import org.litepal.crud.LitePalSupport;

/**
 * A push payload as stored: ClientUserID is the user it is meant for ("" for everybody) and
 * isclick is "0" until the user opens it.
 */
public class GPushPayloadBean extends LitePalSupport {
    private int pid;
    private String title;
    private String msg;
    private String code;
    private String ClientUserID;
    private String isclick;

    public int getPid() {
        return pid;
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }

    public String getClientUserID() {
        return ClientUserID;
    }

    public void setClientUserID(String clientUserID) {
        ClientUserID = clientUserID;
    }

    public String getIsclick() {
        return isclick;
    }

    public void setIsclick(String isclick) {
        this.isclick = isclick;
    }
}

/*
 * Holds the customer-service contact reply that ContactCustomServiceActivity reads: it checks
 * result against "suc", then puts tele, ext, QQ and QQQ, in that order, as the first four rows of
 * its contact list.
 */
package cn.garnetro.module.identification.model.entity;

public class KefuEntity {

    private String QQ;
    private String QQQ;
    private String ext;
    private String result;
    /**
     * Used as a dial target, and the activity strips every "-" before building the tel: URI.
     */
    private String tele;

    public String getExt() {
        return ext;
    }


    public String getQQ() {
        return QQ;
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
    }

    public String getQQQ() {
        return QQQ;
    }

    public void setQQQ(String QQQ) {
        this.QQQ = QQQ;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getTele() {
        return tele;
    }

    public void setTele(String tele) {
        this.tele = tele;
    }
}

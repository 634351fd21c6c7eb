/*
 * Carries one order record and its image links as strings, plus an integer status, and can travel
 * between Android components as a Parcelable. The protected Parcel constructor and writeToParcel
 * handle the same fifteen fields in the same order, and CREATOR ties the two together. getStatus
 * is the only accessor that changes a value: it reports status 2 as 0.
 */
package cn.garnetro.module.identification.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderEntity extends BaseBean implements Parcelable {

    private String addtime;
    private String chicun;
    private String fenbianlv;
    private String format;
    private String id;
    private String imgname_wushuiyin;
    private String imgurl;
    private String imgurl_wushuiyin;
    private String imgurls;
    private String imgurls_wushuiyin;
    private String money;
    private String paytype;
    private String size;
    /**
     * Raw value as set or parcelled; read it through getStatus, which folds 2 into 0.
     */
    private int status;
    private String userorderid;

    /**
     * Empty order, to be filled through the setters.
     */
    public OrderEntity() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: id, imgurl, imgurls, addtime,
     * status, userorderid, format, paytype, fenbianlv, size, chicun, money, then the three
     * wushuiyin fields. A change to one sequence must be mirrored in the other, or values shift
     * into the wrong fields.
     */
    protected OrderEntity(Parcel in) {
        id = in.readString();
        imgurl = in.readString();
        imgurls = in.readString();
        addtime = in.readString();
        status = in.readInt();
        userorderid = in.readString();
        format = in.readString();
        paytype = in.readString();
        fenbianlv = in.readString();
        size = in.readString();
        chicun = in.readString();
        money = in.readString();
        imgurl_wushuiyin = in.readString();
        imgname_wushuiyin = in.readString();
        imgurls_wushuiyin = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild orders from a Parcel; it delegates to
     * the protected Parcel constructor.
     */
    public static final Creator<OrderEntity> CREATOR = new Creator<OrderEntity>() {
        @Override
        public OrderEntity createFromParcel(Parcel in) {
            return new OrderEntity(in);
        }

        @Override
        public OrderEntity[] newArray(int size) {
            return new OrderEntity[size];
        }
    };

    public String getAddtime() {
        return addtime;
    }

    public String getChicun() {
        return chicun;
    }

    public String getFenbianlv() {
        return fenbianlv;
    }

    public String getFormat() {
        return format;
    }

    public String getId() {
        return id;
    }

    public String getImgname_wushuiyin() {
        return imgname_wushuiyin;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getImgurl_wushuiyin() {
        return imgurl_wushuiyin;
    }

    public String getImgurls() {
        return imgurls;
    }

    public String getImgurls_wushuiyin() {
        return imgurls_wushuiyin;
    }

    public String getMoney() {
        return money;
    }

    public String getPaytype() {
        return paytype;
    }

    public String getSize() {
        return size;
    }

    /**
     * Maps status 2 to 0 and returns every other value unchanged, e.g. 2 gives 0, 1 gives 1, 3
     * gives 3.
     */
    public int getStatus() {
        try {
            return status == 2 ? 0 : status;
        }catch (Exception e){
            return 0;
        }
    }

    public String getUserorderid() {
        return userorderid;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setChicun(String chicun) {
        this.chicun = chicun;
    }

    public void setFenbianlv(String fenbianlv) {
        this.fenbianlv = fenbianlv;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgname_wushuiyin(String imgname_wushuiyin) {
        this.imgname_wushuiyin = imgname_wushuiyin;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setImgurl_wushuiyin(String imgurl_wushuiyin) {
        this.imgurl_wushuiyin = imgurl_wushuiyin;
    }

    public void setImgurls(String imgurls) {
        this.imgurls = imgurls;
    }

    public void setImgurls_wushuiyin(String imgurls_wushuiyin) {
        this.imgurls_wushuiyin = imgurls_wushuiyin;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public void setSize(String size) {
        this.size = size;
    }

    /**
     * Stores the value as given, so 2 is kept here and only hidden by getStatus.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserorderid(String userorderid) {
        this.userorderid = userorderid;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(imgurl);
        dest.writeString(imgurls);
        dest.writeString(addtime);
        dest.writeInt(status);
        dest.writeString(userorderid);
        dest.writeString(format);
        dest.writeString(paytype);
        dest.writeString(fenbianlv);
        dest.writeString(size);
        dest.writeString(chicun);
        dest.writeString(money);
        dest.writeString(imgurl_wushuiyin);
        dest.writeString(imgname_wushuiyin);
        dest.writeString(imgurls_wushuiyin);
    }
}

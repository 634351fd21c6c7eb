/*
 * Describes one size choice by name, size text, id and an int imageUrl, and can be passed between
 * Android components as a Parcelable. writeToParcel and the protected Parcel constructor use the
 * order name, size, id, imageUrl. getSize never returns null.
 */
package cn.garnetro.module.identification.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SizeEntity implements Parcelable{
    private String name;
    private String size;
    private String id;
    private int imageUrl;
    /**
     * Empty entry, filled later through the setters.
     */
    public SizeEntity() {
        super();
    }

    public String getId() {
        return id;
    }

    public int getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns "" when size is null, so callers can use the text without a null check.
     */
    public String getSize() {
        return size == null ? "" : size;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(int imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(String size) {
        this.size = size;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(size);
        dest.writeString(id);
        dest.writeInt(imageUrl);
    }

    public SizeEntity(String name, String size, String id, int imageUrl) {
        this.name = name;
        this.size = size;
        this.id = id;
        this.imageUrl = imageUrl;
    }

    /**
     * Reads in the same order writeToParcel writes: name, size, id, then the int imageUrl.
     */
    protected SizeEntity(Parcel in) {
        name = in.readString();
        size = in.readString();
        id = in.readString();
        imageUrl = in.readInt();
    }

    public static final Creator<SizeEntity> CREATOR = new Creator<SizeEntity>() {
        @Override
        public SizeEntity createFromParcel(Parcel in) {
            return new SizeEntity(in);
        }

        @Override
        public SizeEntity[] newArray(int size) {
            return new SizeEntity[size];
        }
    };
}

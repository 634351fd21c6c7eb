/*
 * Wraps a response code and a ResultBean of file-name lists for watermarked and unwatermarked
 * images, with print variants and sizes, so it can be handed between Android components as a
 * Parcelable. The outer class parcels the code and then delegates the result to ResultBean's own
 * writeToParcel and CREATOR. Only is_print and the four string lists travel through a Parcel. The
 * two size lists do not.
 */
package cn.garnetro.module.identification.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class WatermrkedPhoto implements Parcelable {

    private int code;
    private ResultBean result;

    /**
     * Reads code, then result, in write order. The ResultBean class loader is passed so the nested
     * class can be found when the parcel is unpacked.
     */
    protected WatermrkedPhoto(Parcel in) {
        code = in.readInt();
        result = in.readParcelable(ResultBean.class.getClassLoader());
    }

    /**
     * Android looks up this static field to rebuild instances from a Parcel; it delegates to the
     * protected constructor.
     */
    public static final Creator<WatermrkedPhoto> CREATOR = new Creator<WatermrkedPhoto>() {
        @Override
        public WatermrkedPhoto createFromParcel(Parcel in) {
            return new WatermrkedPhoto(in);
        }

        @Override
        public WatermrkedPhoto[] newArray(int size) {
            return new WatermrkedPhoto[size];
        }
    };

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeParcelable(result, flags);
    }

    /**
     * The result part of the response. It holds parallel lists of file names for the normal, print
     * and watermarked (wm) variants, plus an is_print int.
     */
    public static class ResultBean implements Parcelable {
        private int is_print;
        private List<String> file_name_wm;
        private List<String> file_name_print_wm;
        private List<String> file_name;
        private List<String> file_name_print;
        /**
         * Neither size list is written to or read from a Parcel, and the no-arg constructor does
         * not create them, so both are null unless set.
         */
        private List<Integer> size;
        private List<Integer> size_print;

        public List<String> getFile_name() {
            return file_name;
        }

        public List<String> getFile_name_print() {
            return file_name_print;
        }

        public List<String> getFile_name_print_wm() {
            return file_name_print_wm;
        }

        public List<String> getFile_name_wm() {
            return file_name_wm;
        }

        public int getIs_print() {
            return is_print;
        }

        public List<Integer> getSize() {
            return size;
        }

        public List<Integer> getSize_print() {
            return size_print;
        }

        public void setFile_name(List<String> file_name) {
            this.file_name = file_name;
        }

        public void setFile_name_print(List<String> file_name_print) {
            this.file_name_print = file_name_print;
        }

        public void setFile_name_print_wm(List<String> file_name_print_wm) {
            this.file_name_print_wm = file_name_print_wm;
        }

        public void setFile_name_wm(List<String> file_name_wm) {
            this.file_name_wm = file_name_wm;
        }

        public void setIs_print(int is_print) {
            this.is_print = is_print;
        }

        public void setSize(List<Integer> size) {
            this.size = size;
        }

        public void setSize_print(List<Integer> size_print) {
            this.size_print = size_print;
        }

        /**
         * The four string lists start empty, so their getters return an empty list on a fresh
         * object. size and size_print are left null.
         */
        public ResultBean() {
            file_name = new ArrayList<>();
            file_name_wm = new ArrayList<>();
            file_name_print_wm = new ArrayList<>();
            file_name_print = new ArrayList<>();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.is_print);
            dest.writeStringList(this.file_name_wm);
            dest.writeStringList(this.file_name_print_wm);
            dest.writeStringList(this.file_name);
            dest.writeStringList(this.file_name_print);
        }

        /**
         * createStringArrayList builds a new ArrayList for each list read, matching the order of
         * writeToParcel.
         */
        protected ResultBean(Parcel in) {
            this.is_print = in.readInt();
            this.file_name_wm = in.createStringArrayList();
            this.file_name_print_wm = in.createStringArrayList();
            this.file_name = in.createStringArrayList();
            this.file_name_print = in.createStringArrayList();
        }

        /**
         * Used by readParcelable in the outer class to rebuild the result.
         */
        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel source) {
                return new ResultBean(source);
            }

            @Override
            public ResultBean[] newArray(int size) {
                return new ResultBean[size];
            }
        };
    }
}

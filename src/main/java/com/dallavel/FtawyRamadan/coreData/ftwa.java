/*
 * Holds one fatwa's id, title, category name, text and reference, and flattens them into a Parcel
 * so lists of fatwas can be passed in a Bundle, as fragment_ftawy_list reads them under
 * "ftawy_Data". writeToParcel writes id, title, category, text, ref in that order and the Parcel
 * constructor reads them back in the same order. Adding a field means adding it at the same
 * position in both places.
 */
package com.dallavel.FtawyRamadan.coreData;

import android.os.Parcel;
import android.os.Parcelable;

public class ftwa implements Parcelable {

    private long id;
    private String fatwaTitle;
    /**
     * Holds the category as a name string, not as the numeric id that category uses.
     */
    private String fatwaCategory;
    private String fatwaText;
    private String fatwaRef;


    public ftwa() {
    }

    /**
     * Parameter order (id, title, text, ref, category) differs from field order, so callers
     * passing positional strings must follow this signature, not the field list.
     */
    public ftwa(long id, String fatwaTitle, String fatwaText, String fatwaRef, String fatwaCategory) {
        super();
        this.id = id;
        this.fatwaTitle = fatwaTitle;
        this.fatwaCategory = fatwaCategory;
        this.fatwaText = fatwaText;
        this.fatwaRef = fatwaRef;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFatwaTitle() {
        return fatwaTitle;
    }

    public void setFatwaTitle(String fatwaTitle) {
        this.fatwaTitle = fatwaTitle;
    }

    public String getFatwaCategory() {
        return fatwaCategory;
    }

    public void setFatwaCategory(String fatwaCategory) {
        this.fatwaCategory = fatwaCategory;
    }

    public String getFatwaText() {
        return fatwaText;
    }

    public void setFatwaText(String fatwaText) {
        this.fatwaText = fatwaText;
    }

    public String getFatwaRef() {
        return fatwaRef;
    }

    public void setFatwaRef(String fatwaRef) {
        this.fatwaRef = fatwaRef;
    }

    /**
     * Reads the five fields in exactly the order writeToParcel wrote them; the four strings may
     * come back null if null was written.
     */
    public ftwa(Parcel in) {
        this.id = in.readLong();
        this.fatwaTitle = in.readString();
        this.fatwaCategory = in.readString();
        this.fatwaText = in.readString();
        this.fatwaRef = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(fatwaTitle);
        dest.writeString(fatwaCategory);
        dest.writeString(fatwaText);
        dest.writeString(fatwaRef);
    }

    /**
     * Rebuilds each fatwa through the Parcel constructor and supplies arrays when a Parcel holds a
     * list of them.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public ftwa createFromParcel(Parcel in) {
            return new ftwa(in);
        }

        public ftwa[] newArray(int size) {
            return new ftwa[size];
        }
    };


}

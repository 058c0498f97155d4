/*
 * Holds one category's id, name and fatwa count, and flattens them into a Parcel so lists of
 * categories can travel in a Bundle, as fragment_category_list reads them under "Cat_Data".
 * writeToParcel and the Parcel constructor must keep the same field order (long id, string name,
 * int count), or every later field is read wrongly.
 */
package com.dallavel.FtawyRamadan.coreData;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class category implements Parcelable {

    private long categoryID;
    private String categoryName;

    /**
     * Stays 0 after the no-argument constructor unless setFtawyCount is called.
     */
    private int FtawyCount = 0;



    public category() {

    }

    /**
     * The int id is widened to the long field; ftawyList must not be null, since its size is taken
     * at once.
     */
    public category(int categoryID, String categoryName, ArrayList<ftwa> ftawyList) {
        this.categoryID = categoryID;
        this.categoryName = categoryName;
        // Only the list's size is kept, as the fatwa count.
        this.FtawyCount = ftawyList.size();
    }

    /**
     * Reached only through CREATOR when the platform rebuilds a category from a Parcel.
     */
    private category(Parcel in) {
        this.categoryID = in.readLong();
        this.categoryName = in.readString();
        this.FtawyCount = in.readInt();
    }

    public int getFtawyCount() {
        return FtawyCount;
    }

    public void setFtawyCount(int FtawyCount) {
        this.FtawyCount = FtawyCount;
    }

    public long getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(long categoryID) {
        this.categoryID = categoryID;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(categoryID);
        out.writeString(categoryName);
        out.writeInt(FtawyCount);
    }

    /**
     * Parcel and Bundle look up this static field by name to rebuild categories and to build typed
     * arrays of them.
     */
    public static final Parcelable.Creator<category> CREATOR = new Parcelable.Creator<category>() {
        public category createFromParcel(Parcel in) {
            return new category(in);
        }

        public category[] newArray(int size) {
            return new category[size];
        }
    };


}

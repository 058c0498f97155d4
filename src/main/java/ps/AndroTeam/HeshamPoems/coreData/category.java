/*
 * Carries a category's id, name and message count between screens as a Parcelable, for example in
 * the "Cat_Data" list of the main screen.
 */
package ps.AndroTeam.HeshamPoems.coreData;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable category carrying id, name and message count between screens.
 */
public class category implements Parcelable {

    private long categoryID;
    private String categoryName;

    /**
     * Stays 0 unless setSmsCount is called or a parcel supplies it.
     */
    private int smsCount = 0;

    public category() {

    }

    /**
     * Reads long, string, int in the order writeToParcel writes them; changing one order without
     * the other shifts every field read.
     */
    private category(Parcel in) {
        this.categoryID = in.readLong();
        this.categoryName = in.readString();
        this.smsCount = in.readInt();
    }

    public int getSms_count() {
        return smsCount;
    }

    public void setSmsCount(int smsCount) {
        this.smsCount = smsCount;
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
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(categoryID);
        out.writeString(categoryName);
        out.writeInt(smsCount);
    }

    /**
     * getParcelableArrayListExtra uses this creator to rebuild each element from its parcel.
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

/*
 * Holds one text entry (id, text, category name, category id and favourite flag) and makes it
 * Parcelable. This lets lists of entries pass through Bundles, as fragment_sms_list reads them
 * with getParcelableArrayList.
 */
package ps.AndroTeam.HeshamPoems.coreData;

import android.os.Parcel;
import android.os.Parcelable;

public class sms implements Parcelable {
    private long smsID;
    private String smsTxt;
    private String smsCategory;
    private int smsCategoryID;
    /**
     * Favourite flag kept as an int; the three-argument constructor sets it to 0.
     */
    private int isFav;

    public sms() {
    }


    public sms(long smsID, String smsTxt, String smsCategory, int isFav) {
        this.smsID = smsID;
        this.smsTxt = smsTxt;
        this.smsCategory = smsCategory;
        this.isFav = isFav;
    }

    public sms(long smsID, String smsTxt, String smsCategory) {
        this.smsID = smsID;
        this.smsTxt = smsTxt;
        this.smsCategory = smsCategory;
        this.isFav = 0;
    }

    public long getSmsID() {
        return smsID;
    }

    public void setSmsID(long smsID) {
        this.smsID = smsID;
    }

    public String getSmsTxt() {
        return smsTxt;
    }

    public void setSmsTxt(String smsTxt) {
        this.smsTxt = smsTxt;
    }

    public String getSmsCategory() {
        return smsCategory;
    }

    public void setSmsCategory(String smsCategory) {
        this.smsCategory = smsCategory;
    }

    public int getSmsCategoryID() {
        return smsCategoryID;
    }

    public void setSmsCategoryID(int smsCategoryID) {
        this.smsCategoryID = smsCategoryID;
    }

    public int isFav() {
        return isFav;
    }

    public void setisFav(int isFav) {
        this.isFav = isFav;
    }

    /**
     * Reads fields in the same order writeToParcel writes them: long id, text, category, then the
     * flag. smsCategoryID is not in the parcel, so a copy rebuilt here has it at 0.
     */
    public sms(Parcel in) {
        smsID = in.readLong();
        smsTxt = in.readString();
        smsCategory = in.readString();
        isFav = in.readInt();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(smsID);
        parcel.writeString(smsTxt);
        parcel.writeString(smsCategory);
        parcel.writeInt(isFav);
    }


    /**
     * Lets Parcel and Bundle rebuild sms objects, and arrays of them, by calling the Parcel
     * constructor.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public sms createFromParcel(Parcel parcel) {
            return new sms(parcel);
        }

        @Override
        public sms[] newArray(int i) {
            return new sms[i];
        }
    };
}

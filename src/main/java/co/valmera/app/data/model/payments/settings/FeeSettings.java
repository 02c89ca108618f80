/*
 * Holds a tutor's fee settings plus a nested Notifications object of three int switches.
 * Notifications is not Parcelable itself: writeToParcel flattens its three ints after the outer
 * fields, and the Parcel constructor writes them back into the object made by the field
 * initialiser. The SerializedName annotations map the JSON keys "1", "3" and "7" to day1, day3 and
 * day7, since a Java field name cannot start with a digit.
 */
package co.valmera.app.data.model.payments.settings;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A tutor's fee settings: the GST number, billing details and address on receipts, the tax
 * percent, and which reminders go out (1, 3 and 7 days before an instalment is due; 1 = on).
 */
public class FeeSettings implements Parcelable {

    public int id;
    public String gstNumber;
    public String billingDetails;
    public String address;
    public float tax;
    /**
     * Built at construction so the Parcel constructor can assign into it directly.
     */
    public Notifications notifications = new Notifications();

    public FeeSettings() {
    }

    protected FeeSettings(Parcel in) {
        id = in.readInt();
        gstNumber = in.readString();
        billingDetails = in.readString();
        address = in.readString();
        tax = in.readFloat();
        // Field initialisers run before this constructor body, so notifications already exists
        // when these three reads fill it.
        notifications.day1 = in.readInt();
        notifications.day3 = in.readInt();
        notifications.day7 = in.readInt();
    }

    public int getId() {
        return id;
    }

    public String getGstNumber() {
        return gstNumber;
    }

    public String getBillingDetails() {
        return billingDetails;
    }

    public String getAddress() {
        return address;
    }

    public float getTax() {
        return tax;
    }

    public Notifications getNotifications() {
        return notifications;
    }

    public static class Notifications {
        /**
         * Each switch defaults to 1, so a new FeeSettings starts with all three reminders on until
         * values are read.
         */
        @SerializedName("1")
        public int day1 = 1;
        @SerializedName("3")
        public int day3 = 1;
        @SerializedName("7")
        public int day7 = 1;

        /**
         * Named after the JSON keys; each getter returns the raw int unchanged.
         */
        public int get1() {
            return day1;
        }

        public int get3() {
            return day3;
        }

        public int get7() {
            return day7;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(gstNumber);
        dest.writeString(billingDetails);
        dest.writeString(address);
        dest.writeFloat(tax);
        // Written last and in day order 1, 3, 7, matching the final three reads of the Parcel
        // constructor.
        dest.writeInt(notifications.day1);
        dest.writeInt(notifications.day3);
        dest.writeInt(notifications.day7);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FeeSettings> CREATOR = new Creator<FeeSettings>() {
        @Override
        public FeeSettings createFromParcel(Parcel in) {
            return new FeeSettings(in);
        }

        @Override
        public FeeSettings[] newArray(int size) {
            return new FeeSettings[size];
        }
    };
}

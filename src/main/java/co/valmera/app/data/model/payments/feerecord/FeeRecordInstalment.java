/*
 * Holds one instalment of a fee record. FeeRecord carries it inside its own parcel through
 * writeTypedList. isPaid and isActive are int flags; isActive starts at 1, so an instalment built
 * with the no-arg constructor counts as active until it is changed. The Parcel constructor reads
 * the seven fields in the order writeToParcel writes them.
 */
package co.valmera.app.data.model.payments.feerecord;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One instalment of a fee record (GET /fees/record/{recordId}): its amount after discount, due
 * date, whether it is paid and, once paid, its receipt. A new one has id 0.
 */
public class FeeRecordInstalment implements Parcelable {

    public int id;
    /**
     * A raw int flag; no method here turns it into a boolean.
     */
    public int isPaid;
    public double discountedAmount;
    public String remarks;
    public String dueDate;
    public int isActive = 1;
    public String receiptUrl;

    public FeeRecordInstalment() {
    }

    /**
     * Read order must match writeToParcel: id, isPaid, discountedAmount, remarks, dueDate,
     * isActive, receiptUrl. Because this layout is nested in FeeRecord's parcel, a mismatch here
     * also breaks reading the rest of a FeeRecord.
     */
    protected FeeRecordInstalment(Parcel in) {
        id = in.readInt();
        isPaid = in.readInt();
        discountedAmount = in.readDouble();
        remarks = in.readString();
        dueDate = in.readString();
        isActive = in.readInt();
        receiptUrl = in.readString();
    }

    public int getId() {
        return id;
    }

    public int getIsPaid() {
        return isPaid;
    }

    public double getDiscountedAmount() {
        return discountedAmount;
    }

    /**
     * Only amount, remarks and due date have setters. id, isPaid, isActive and receiptUrl change
     * only through the public fields or when read from a parcel.
     */
    public void setDiscountedAmount(double discountedAmount) {
        this.discountedAmount = discountedAmount;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public int getIsActive() {
        return isActive;
    }

    public String getReceiptUrl() {
        return receiptUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(isPaid);
        dest.writeDouble(discountedAmount);
        dest.writeString(remarks);
        dest.writeString(dueDate);
        dest.writeInt(isActive);
        dest.writeString(receiptUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild instalments; FeeRecord's
     * createTypedArrayList uses it too.
     */
    public static final Creator<FeeRecordInstalment> CREATOR = new Creator<FeeRecordInstalment>() {
        @Override
        public FeeRecordInstalment createFromParcel(Parcel in) {
            return new FeeRecordInstalment(in);
        }

        @Override
        public FeeRecordInstalment[] newArray(int size) {
            return new FeeRecordInstalment[size];
        }
    };
}

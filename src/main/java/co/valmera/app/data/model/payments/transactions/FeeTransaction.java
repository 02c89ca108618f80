/*
 * Holds one fee line for a student: the paid flag, the amount, and due and paid dates as text. It
 * parcels all nine fields, and the Parcel constructor reads them in the order writeToParcel writes
 * them. Adding a field means adding it at the same position in both methods.
 */
package co.valmera.app.data.model.payments.transactions;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One instalment of a student's fee record as the fee lists show it: paid (isPaid 1) or due.
 * Parcelable because a failed reminder keeps it in its retry bundle.
 */
public class FeeTransaction implements Parcelable {

    public int id;
    public int userFeeId;
    /**
     * A raw int flag; getIsPaid returns it unchanged, with no conversion to a boolean.
     */
    public int isPaid;
    public String name;
    public int studentId;
    public String studentName;
    public double amount;
    /**
     * Both dates are kept as the strings received; nothing in this class parses them.
     */
    public String dueDate;
    public String paidDate;

    public FeeTransaction() {
    }

    /**
     * Read order must stay id, userFeeId, isPaid, name, studentId, studentName, amount, dueDate,
     * paidDate, exactly as written.
     */
    protected FeeTransaction(Parcel in) {
        id = in.readInt();
        userFeeId = in.readInt();
        isPaid = in.readInt();
        name = in.readString();
        studentId = in.readInt();
        studentName = in.readString();
        amount = in.readDouble();
        dueDate = in.readString();
        paidDate = in.readString();
    }

    public int getId() {
        return id;
    }

    public int getUserFeeId() {
        return userFeeId;
    }

    public int getIsPaid() {
        return isPaid;
    }

    public String getName() {
        return name;
    }

    public String getStudentName() {
        return studentName;
    }

    public double getAmount() {
        return amount;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getPaidDate() {
        return paidDate;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(userFeeId);
        dest.writeInt(isPaid);
        dest.writeString(name);
        dest.writeInt(studentId);
        dest.writeString(studentName);
        dest.writeDouble(amount);
        dest.writeString(dueDate);
        dest.writeString(paidDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild a FeeTransaction from a Parcel.
     */
    public static final Creator<FeeTransaction> CREATOR = new Creator<FeeTransaction>() {
        @Override
        public FeeTransaction createFromParcel(Parcel in) {
            return new FeeTransaction(in);
        }

        @Override
        public FeeTransaction[] newArray(int size) {
            return new FeeTransaction[size];
        }
    };
}

/*
 * Holds a student's fee record, its instalments, and in its transient "local" fields the student
 * selection made while creating it. Gson by default skips transient fields, so the selection is
 * not part of JSON sent or received. writeToParcel does include them, so a record passed between
 * screens keeps the selection. The Parcel constructor reads the fifteen values in the order
 * writeToParcel writes them. The instalment and student lists are nested parcels, whose layouts
 * come from their own classes.
 */
package co.valmera.app.data.model.payments.feerecord;

import android.os.Parcel;
import android.os.Parcelable;

import co.valmera.app.data.model.base.StudentBaseModel;

import java.util.ArrayList;

/**
 * A student's fee record; the installments screen receives it as "param_fee_record": a stored one
 * by its id (it is fetched), or a new one filled in by the fee record form, whose students and
 * batch filter (the "local" fields) go with it until it is created.
 */
public class FeeRecord implements Parcelable {

    public int id;
    public int structureId;
    public String name;
    public int taxType;
    /**
     * Defaults to -1 while the other int fields default to 0, so a new FeeRecord() reports -1
     * until a value is set or read.
     */
    public int gstType = -1;
    public double discount;
    public double discountedAmount;
    public double discountedAmountPaid;
    public int handlingFeePayerType;
    public String dateOfJoining;
    /**
     * These lists start empty, but reading from a parcel or from JSON can replace them. After
     * unparcelling they are null if null was written.
     */
    public ArrayList<FeeRecordInstalment> instalments = new ArrayList<>();
    public transient ArrayList<StudentBaseModel> localSelectedStudents = new ArrayList<>();
    public transient ArrayList<StudentBaseModel> localDeselectedStudents = new ArrayList<>();
    /** The batch filter of the student pick as JSON text ("[3,7]"), or null. */
    public transient String localFilterString;
    /**
     * Goes through the parcel as an int, written as 1 or 0.
     */
    public transient boolean localIsAllSelected;

    public FeeRecord() {
    }

    /**
     * Reads must mirror writeToParcel field for field. For example, reading taxType where name was
     * written would shift and corrupt every later value.
     */
    protected FeeRecord(Parcel in) {
        id = in.readInt();
        structureId = in.readInt();
        name = in.readString();
        taxType = in.readInt();
        gstType = in.readInt();
        discount = in.readDouble();
        discountedAmount = in.readDouble();
        discountedAmountPaid = in.readDouble();
        handlingFeePayerType = in.readInt();
        dateOfJoining = in.readString();
        // createTypedArrayList rebuilds each element through the element class's CREATOR, and
        // returns null when the list was written as null.
        instalments = in.createTypedArrayList(FeeRecordInstalment.CREATOR);
        localSelectedStudents = in.createTypedArrayList(StudentBaseModel.CREATOR);
        localDeselectedStudents = in.createTypedArrayList(StudentBaseModel.CREATOR);
        localFilterString = in.readString();
        // Any int other than 1 reads as false; writeToParcel only ever writes 1 or 0.
        localIsAllSelected = in.readInt() == 1;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStructureId() {
        return structureId;
    }

    public String getName() {
        return name;
    }

    public int getTaxType() {
        return taxType;
    }

    public int getGstType() {
        return gstType;
    }

    public double getDiscount() {
        return discount;
    }

    public double getDiscountedAmount() {
        return discountedAmount;
    }

    public double getDiscountedAmountPaid() {
        return discountedAmountPaid;
    }

    public int getHandlingFeePayerType() {
        return handlingFeePayerType;
    }

    public String getDateOfJoining() {
        return dateOfJoining;
    }

    public ArrayList<FeeRecordInstalment> getInstalments() {
        return instalments;
    }

    public ArrayList<StudentBaseModel> getLocalSelectedStudents() {
        return localSelectedStudents;
    }

    public ArrayList<StudentBaseModel> getLocalDeselectedStudents() {
        return localDeselectedStudents;
    }

    public String getLocalFilterString() {
        return localFilterString;
    }

    public boolean getLocalIsAllSelected() {
        return localIsAllSelected;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(structureId);
        dest.writeString(name);
        dest.writeInt(taxType);
        dest.writeInt(gstType);
        dest.writeDouble(discount);
        dest.writeDouble(discountedAmount);
        dest.writeDouble(discountedAmountPaid);
        dest.writeInt(handlingFeePayerType);
        dest.writeString(dateOfJoining);
        // writeTypedList writes each element through its own writeToParcel, so
        // FeeRecordInstalment's and StudentBaseModel's field orders are part of this parcel's
        // layout.
        dest.writeTypedList(instalments);
        dest.writeTypedList(localSelectedStudents);
        dest.writeTypedList(localDeselectedStudents);
        dest.writeString(localFilterString);
        dest.writeInt(localIsAllSelected ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild a FeeRecord from a Parcel.
     */
    public static final Creator<FeeRecord> CREATOR = new Creator<FeeRecord>() {
        @Override
        public FeeRecord createFromParcel(Parcel in) {
            return new FeeRecord(in);
        }

        @Override
        public FeeRecord[] newArray(int size) {
            return new FeeRecord[size];
        }
    };
}

/*
 * Holds a fee structure template with its instalment plan and, optionally, the batches linked to
 * it. As a Parcelable, a whole structure moves between screens in one parcel, together with its
 * nested StructureInstalment and BatchBaseModel lists. Those lists go through writeTypedList, so
 * their own parcel layouts become part of this one. The Parcel constructor reads the eight values
 * in the order writeToParcel writes them.
 */
package co.valmera.app.data.model.payments.structure;

import android.os.Parcel;
import android.os.Parcelable;

import co.valmera.app.data.model.base.BatchBaseModel;

import java.util.ArrayList;

/**
 * A fee structure (template): a name, the total, whether the fee includes tax (taxType), its
 * instalments and, when autoStructure is 1, the batches whose new students get it.
 */
public class FeeStructure implements Parcelable {

    public int id;
    public double amount;
    public String name;
    /**
     * A new structure starts with taxType 1 and autoStructure 0 until values are set or read.
     */
    public int taxType = 1;
    public int autoStructure;
    /**
     * Boxed so it can be null. writeValue and readValue keep a null through the parcel, which
     * writeInt could not.
     */
    public Integer paymentType;
    public ArrayList<StructureInstalment> instalments = new ArrayList<>();
    /**
     * Has no initial list and may be null. writeTypedList writes a null marker for it, and
     * createTypedArrayList then returns null.
     */
    public ArrayList<BatchBaseModel> batchIds;

    public FeeStructure() {
    }

    protected FeeStructure(Parcel in) {
        id = in.readInt();
        amount = in.readDouble();
        name = in.readString();
        taxType = in.readInt();
        autoStructure = in.readInt();
        // readValue returns Object, hence the cast; the result is null when null was written.
        paymentType = (Integer) in.readValue(Integer.class.getClassLoader());
        instalments = in.createTypedArrayList(StructureInstalment.CREATOR);
        batchIds = in.createTypedArrayList(BatchBaseModel.CREATOR);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getAmount() {
        return amount;
    }

    public String getName() {
        return name;
    }

    public int getTaxType() {
        return taxType;
    }

    public int getAutoStructure() {
        return autoStructure;
    }

    public Integer getPaymentType() {
        return paymentType;
    }

    public ArrayList<StructureInstalment> getInstalments() {
        return instalments;
    }

    public ArrayList<BatchBaseModel> getBatchIds() {
        return batchIds;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeDouble(amount);
        dest.writeString(name);
        dest.writeInt(taxType);
        dest.writeInt(autoStructure);
        dest.writeValue(paymentType);
        dest.writeTypedList(instalments);
        dest.writeTypedList(batchIds);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild a FeeStructure from a Parcel.
     */
    public static final Creator<FeeStructure> CREATOR = new Creator<FeeStructure>() {
        @Override
        public FeeStructure createFromParcel(Parcel in) {
            return new FeeStructure(in);
        }

        @Override
        public FeeStructure[] newArray(int size) {
            return new FeeStructure[size];
        }
    };
}

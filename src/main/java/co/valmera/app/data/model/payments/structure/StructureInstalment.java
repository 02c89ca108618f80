/*
 * Holds one instalment of a fee structure as an amount, a trigger code and a trigger value. It
 * parcels these three fields, and FeeStructure nests that layout in its own.
 */
package co.valmera.app.data.model.payments.structure;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One instalment of a fee structure: its amount, and when it falls due: trigger 1 is a number of
 * days (triggerValue) after the student's date of joining.
 */
public class StructureInstalment implements Parcelable {

    public double instalmentAmount;
    /**
     * 1 is the default only for the no-arg constructor; the three-argument constructor sets it
     * from trigger.
     */
    public int triggerDate = 1;
    public int triggerDateValue;

    public StructureInstalment() {
    }

    /**
     * The parameter names differ from the fields: trigger goes to triggerDate and triggerValue to
     * triggerDateValue. For example, (500.0, 1, 30) stores amount 500.0, trigger 1 and value 30.
     */
    public StructureInstalment(double amount, int trigger, int triggerValue) {
        this.instalmentAmount = amount;
        this.triggerDate = trigger;
        this.triggerDateValue = triggerValue;
    }

    /**
     * Reads amount, trigger, then value, matching writeToParcel; FeeStructure's instalment list
     * depends on this order.
     */
    protected StructureInstalment(Parcel in) {
        instalmentAmount = in.readDouble();
        triggerDate = in.readInt();
        triggerDateValue = in.readInt();
    }

    public double getAmount() {
        return instalmentAmount;
    }

    public int getTrigger() {
        return triggerDate;
    }

    public int getTriggerValue() {
        return triggerDateValue;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(instalmentAmount);
        dest.writeInt(triggerDate);
        dest.writeInt(triggerDateValue);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StructureInstalment> CREATOR = new Creator<StructureInstalment>() {
        @Override
        public StructureInstalment createFromParcel(Parcel in) {
            return new StructureInstalment(in);
        }

        @Override
        public StructureInstalment[] newArray(int size) {
            return new StructureInstalment[size];
        }
    };
}

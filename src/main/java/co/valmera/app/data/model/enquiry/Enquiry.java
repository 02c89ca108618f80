/*
 * Holds every field of one enquiry as public fields with accessors, and flattens them to a Parcel
 * and back. The Parcel constructor reads eleven values in the order writeToParcel writes them: the
 * int id, five strings, two ints, two strings and the int sendSms. Any new field has to be added
 * at the same position on both sides.
 */
package co.valmera.app.data.model.enquiry;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One enquiry (a prospective student) as the enquiry list, its detail screen and the create/edit
 * form hold it; status and recentFollowUpType are the values of an EnquiryStatus / EnquiryFollowup,
 * sendSms is 1 or 0.
 */
public class Enquiry implements Parcelable {
    /**
     * id has a getter but no setter; it changes only through the public field or the Parcel
     * constructor.
     */
    public int id;
    public String name;
    public String mobile;
    public String subject;
    public String source;
    public String notes;
    /**
     * On a new Enquiry, status and recentFollowUpType both start at 0.
     */
    public int status;
    public int recentFollowUpType;
    public String recentFollowUpTime;
    public String createdAt;
    /**
     * This is kept as an int rather than a boolean and is parcelled with writeInt like the other
     * ints.
     */
    public int sendSms;

    /**
     * Leaves every field at 0 or null, for a form to fill in through the setters.
     */
    public Enquiry() {
    }

    /**
     * Each read must match writeToParcel position by position; for example, status is the seventh
     * value in both.
     */
    protected Enquiry(Parcel in) {
        id = in.readInt();
        name = in.readString();
        mobile = in.readString();
        subject = in.readString();
        source = in.readString();
        notes = in.readString();
        status = in.readInt();
        recentFollowUpType = in.readInt();
        recentFollowUpTime = in.readString();
        createdAt = in.readString();
        sendSms = in.readInt();
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRecentFollowUpType() {
        return recentFollowUpType;
    }

    public void setRecentFollowUpType(int recentFollowUpType) {
        this.recentFollowUpType = recentFollowUpType;
    }

    public String getRecentFollowUpTime() {
        return recentFollowUpTime;
    }

    public void setRecentFollowUpTime(String recentFollowUpTime) {
        this.recentFollowUpTime = recentFollowUpTime;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public int getSendSms() {
        return sendSms;
    }

    public void setSendSms(int sendSms) {
        this.sendSms = sendSms;
    }

    /**
     * The write order is the contract with the Parcel constructor; moving any line here requires
     * the same move there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(mobile);
        dest.writeString(subject);
        dest.writeString(source);
        dest.writeString(notes);
        dest.writeInt(status);
        dest.writeInt(recentFollowUpType);
        dest.writeString(recentFollowUpTime);
        dest.writeString(createdAt);
        dest.writeInt(sendSms);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel uses this to rebuild Enquiry objects and arrays of them.
     */
    public static final Creator<Enquiry> CREATOR = new Creator<Enquiry>() {
        @Override
        public Enquiry createFromParcel(Parcel in) {
            return new Enquiry(in);
        }

        @Override
        public Enquiry[] newArray(int size) {
            return new Enquiry[size];
        }
    };
}

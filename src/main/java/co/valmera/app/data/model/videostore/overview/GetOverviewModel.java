/*
 * Gson target for the course overview. overviewModel wraps overViewCourseModel, which groups the
 * course details, resource counts, creator, price details, payment summary, an alert text and a
 * chat user. Every field is filled by name and stays null (0 for int and long) when its key is
 * missing, so readers check each level before going deeper.
 */
package co.valmera.app.data.model.videostore.overview;

import java.util.ArrayList;

import co.valmera.app.data.model.base.UserBaseModel;

/**
 * The answer of GET v2/course/{courseId} as the course overview reads it. Amounts of
 * priceDetails are in rupees except totalPayableAmount, which is in paise; isPreview and
 * isPriceDetails are 1 (yes) / 0 (no).
 */
public class GetOverviewModel {

    public OverViewModel overviewModel;

    public static class OverViewModel {
        public OverViewCourseModel overViewCourseModel;
    }

    public static class OverViewCourseModel {
        public Details details;
        public Resources resources;
        public CreatedBy createdBy;
        public PriceDetails priceDetails;
        public PaymentSummary paymentSummary;
        public String alert;
        public UserBaseModel chatUser;
    }

    public static class Details {
        public String thumbnail;
        public String name;
        public String shareUrl;
        public Strip strip;
        public String shareStatus;
        public String courseExpiresAt;
        public String duration;
        public String description;
        public String tncUrl;
    }

    public static class Strip {
        public String value;
        public String color;
    }

    public static class Resources {
        public Integer videos;
        public Integer files;
        public Integer tests;
    }

    public static class CreatedBy {
        public String name;
        public String institute;
        public String phoneNumber;
        public ArrayList<ResellPermissionModel> sharedPermissions;
    }

    public static class PriceDetails {
        /**
         * Declared as int, so a missing isPreview reads as 0 (no), while the Integer
         * isPriceDetails stays null when absent.
         */
        public int isPreview;
        public Integer isPriceDetails;
        public Double coursePrice;
        public Double discount;
        public Double handlingCharges;
        /**
         * In paise, unlike the rupee amounts above; a payable amount of 499 rupees arrives here as
         * 49900.
         */
        public long totalPayableAmount;
        public PriceBreakupModel priceBreakup;
        public ResalePricingModel resalePricing;
        public String tncUrl;
    }

    public static class PaymentSummary {
        public Double amount;
        public String receiptDate;
        public String receiptUrl;
    }
}

/*
 * Builds one CourseBaseModel, binds it through a real CourseListAdapter, and checks the text,
 * visibility and paint flags of the resulting card. It covers discounted, full-price, unbought,
 * resold, bought, revoked and unpublished courses. course() gives a published, non-resold
 * baseline. Each test changes fields on that baseline and binds a new card. inDays() builds expiry
 * strings relative to the current time, so the expiry labels can be tested without fixed dates.
 */
package app.course.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import co.april2019.thc.R;
import co.valmera.app.data.model.videostore.course.CourseBaseModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/** What a course card shows for each state of a course. */
@RunWith(RobolectricTestRunner.class)
public class CourseListAdapterTest {

    /**
     * Produces year-month-day, a literal T, the time with milliseconds, and a literal Z. This is
     * the same shape as the fixed expiresAt strings used below. No time zone is set, so it formats
     * in the JVM's default zone.
     */
    static final SimpleDateFormat GMT_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);

    /**
     * The discount is an amount, not a percentage. Price 1000 with discount 200 shows 800, and 200
     * / 1000 gives "20.0% OFF".
     */
    static CourseBaseModel course(float price, float discount) {
        CourseBaseModel course = new CourseBaseModel();
        course.id = 1;
        course.name = "Algebra";
        course.price = price;
        course.discount = discount;
        // Left at -1 for ordinary courses; the resold case sets it to 1.
        course.isReselling = -1;
        course.isPublished = 1;
        return course;
    }

    static String inDays(long days) {
        // The extra hour keeps the moment past the whole-day mark. That way the milliseconds that
        // pass before binding cannot turn, for example, five days into four.
        return GMT_FORMAT.format(new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(days) + TimeUnit.HOURS.toMillis(1)));
    }

    View card(CourseBaseModel course) {
        // Uses a mutable list holding the single course and a click listener that does nothing.
        CourseListAdapter adapter = new CourseListAdapter(RuntimeEnvironment.getApplication(), new ArrayList<>(List.of(course)), opened -> { });
        // Creates and binds position 0 by hand with a bare FrameLayout parent and view type 0.
        // This exercises the adapter without any RecyclerView layout.
        CourseListAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, 0);
        return holder.itemView;
    }

    static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    static int visibility(View card, int id) {
        return card.findViewById(id).getVisibility();
    }

    @Test
    public void priceIsStruckThroughOnlyUnderADiscount() {
        View discounted = card(course(1000, 200));
        // 1000 - 200 = 800 is the discounted price, while the original 1000 stays visible beside
        // it.
        assertEquals("₹ 800/-", text(discounted, R.id.tv_disc_price));
        assertEquals("₹ 1000/-", text(discounted, R.id.tv_price));
        assertEquals("20.0% OFF", text(discounted, R.id.tv_discount));
        // Masks the paint flags with STRIKE_THRU_TEXT_FLAG, so a non-zero result means the
        // original price is struck through.
        assertNotEquals(0, ((TextView) discounted.findViewById(R.id.tv_price)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);

        View full = card(course(1000, 0));
        assertEquals(View.GONE, visibility(full, R.id.tv_disc_price));
        assertEquals(View.GONE, visibility(full, R.id.tv_discount));
        // With a zero discount, the discounted price and percentage are hidden and the price is
        // not struck through.
        assertEquals(0, ((TextView) full.findViewById(R.id.tv_price)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Test
    public void unboughtCourseShowsItsPriceAndFreeContent() {
        CourseBaseModel course = course(500, 0);
        // freeResources 3 becomes "3 Free Content inside", and isNew 1 shows the new badge.
        course.freeResources = 3;
        course.isNew = 1;
        View card = card(course);
        assertEquals(View.VISIBLE, visibility(card, R.id.ll_price_details));
        assertEquals(View.VISIBLE, visibility(card, R.id.ll_free_content));
        assertEquals("3 Free Content inside", text(card, R.id.tv_free_content));
        assertEquals(View.VISIBLE, visibility(card, R.id.tv_new));
        assertEquals(View.GONE, visibility(card, R.id.tv_purchased));

        CourseBaseModel resold = course(500, 0);
        // Setting isReselling 1 with isGlobal 1 turns the purchased label into the price-breakup
        // link and hides both the price and free-content rows.
        resold.isReselling = 1;
        resold.isGlobal = 1;
        View resoldCard = card(resold);
        assertEquals("View Price Breakup >", text(resoldCard, R.id.tv_purchased));
        assertEquals(View.GONE, visibility(resoldCard, R.id.ll_price_details));
        assertEquals(View.GONE, visibility(resoldCard, R.id.ll_free_content));
    }

    @Test
    public void boughtCourseWithAnEndTellsWhenItEnds() {
        CourseBaseModel course = course(500, 0);
        course.isPurchased = 1;
        course.isLifetime = 0;
        // This expiry is shown in the caution text as day/month/year.
        course.expiresAt = "2031-03-15T10:00:00.000Z";
        View card = card(course);
        assertEquals("Start Learning", text(card, R.id.tv_purchased));
        assertEquals(View.VISIBLE, visibility(card, R.id.ll_course_end_caution));
        assertEquals("Your course is ending on 15/03/2031. Finish soon.", text(card, R.id.tv_course_end_caution));

        // Being a lifetime purchase hides the end-of-course caution even though expiresAt is
        // unchanged.
        course.isLifetime = 1;
        assertEquals(View.GONE, visibility(card(course), R.id.ll_course_end_caution));
    }

    @Test
    public void revokedCourseIsLabelledExpiredOrExpiring() {
        CourseBaseModel course = course(500, 0);
        course.isPurchased = 1;
        course.isRevoked = 1;
        // A revoked purchase that expired two days ago is labelled "Expired". Its price row comes
        // back and the purchased label goes.
        course.expiresAt = inDays(-2);
        View expired = card(course);
        assertEquals("Expired", text(expired, R.id.tv_left_label));
        assertEquals(View.VISIBLE, visibility(expired, R.id.ll_price_details));
        assertEquals(View.GONE, visibility(expired, R.id.tv_purchased));

        course.expiresAt = inDays(5);
        // Five days ahead gives "Expiring in 5 days", and an expiry later today gives "Expiring
        // today".
        assertEquals("Expiring in 5 days", text(card(course), R.id.tv_left_label));
        course.expiresAt = inDays(0);
        assertEquals("Expiring today", text(card(course), R.id.tv_left_label));
    }

    @Test
    public void unpublishedCourseHidesItsPrice() {
        CourseBaseModel course = course(500, 0);
        course.isRevoked = 0;
        // An unpublished course shows the UNPUBLISHED label, hides its price details, and shows
        // the price-from-web view instead.
        course.isPublished = 0;
        View card = card(course);
        assertEquals("UNPUBLISHED", text(card, R.id.tv_left_label));
        assertEquals(View.VISIBLE, visibility(card, R.id.ll_left_label));
        assertEquals(View.GONE, visibility(card, R.id.ll_price_details));
        assertEquals(View.VISIBLE, visibility(card, R.id.tv_price_from_web));
    }
}

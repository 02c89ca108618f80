/*
 * Robolectric tests of the composer's gallery input, run against a fake media store provider that
 * is registered under the MediaStore authority. Each test sets the storage permission on the
 * shadow application, seeds image rows, opens the composer (directly, or through the tutor's
 * credits screen) and waits for its GalleryFragment. Permission dialogs are played out by reading
 * the request-permissions intent the screen started and then delivering a result for it. showAll
 * forces a layout so the grid binds its cells and a click can reach the composer's attachment.
 * Paging is checked by counting the provider's limited queries.
 */
package e.g.gallery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import co.april2019.thc.R;
import co.valmera.app.TestSupport;
import co.valmera.app.ui.common.creditmanagement.CreditManagementActivity;
import co.valmera.app.ui.tutor.home.HomeActivity;

import com.google.gson.JsonObject;
import com.intercom.input.gallery.GalleryInputFullScreenActivity;

import io.intercom.android.sdk.ComposerActivity;
import io.intercom.android.sdk.Intercom;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendStub;

/**
 * The gallery input of the help-desk composer: the device's photos from its media store, newest
 * first, fifty at a time, behind the storage permission.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryPickerTest {

    /**
     * The only permission these tests grant or deny. storage() flips it on the shadow application.
     */
    static final String STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    /**
     * Extra holding the permission names on the system's request-permissions intent.
     * permissionDialog reads it, and answer() echoes it back in the result.
     */
    static final String DIALOG_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    /**
     * Extra holding the grant result for each requested name, in the same order as the names.
     * answer() fills it with one entry.
     */
    static final String DIALOG_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";

    BackendStub backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The device's media store: image rows the test adds; like Android 11's, it takes LIMIT/OFFSET only as query arguments. */
    public static class Media extends ContentProvider {
        /**
         * In-memory database made in onCreate. Each provider built by media() therefore starts
         * with no rows.
         */
        SQLiteDatabase db;
        /**
         * Counts only queries that carry a limit, that is, page loads. It counts them even when
         * unavailable makes them fail.
         */
        int pageQueries;
        /**
         * When set, paged queries return a null cursor to mimic a failing media store. Unpaged
         * queries still answer.
         */
        boolean unavailable;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            // Columns match the MediaStore image columns that the gallery asks for. _id gives each
            // row its key.
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, date_added INTEGER, mime_type TEXT,"
                    + " title TEXT, height INTEGER, width INTEGER, _size INTEGER)");
            return true;
        }

        /**
         * Every row gets the same type, size and dimensions. Only the title and date differ, and
         * the path comes from the title, so "Newest" gives "/sdcard/DCIM/Newest.jpg" as the first
         * test expects.
         */
        void add(String title, long dateAdded) {
            ContentValues row = new ContentValues();
            row.put("_data", "/sdcard/DCIM/" + title + ".jpg");
            row.put("date_added", dateAdded);
            row.put("mime_type", "image/jpeg");
            row.put("title", title);
            row.put("height", 480);
            row.put("width", 640);
            row.put("_size", 2048);
            db.insert("images", null, row);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
            // A query without a limit falls through to the five-argument query, keeping only the
            // sort order. Such queries are not counted as pages.
            if (args == null || !args.containsKey(ContentResolver.QUERY_ARG_LIMIT)) {
                return query(uri, projection, null, null, args == null ? null : args.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER));
            }
            // Counted before the unavailable check, so a failed page load still adds one.
            pageQueries++;
            if (unavailable) {
                return null;
            }
            SQLiteQueryBuilder images = images();
            // SQLite reads "offset,limit" as skip offset rows, then return at most limit rows. An
            // offset of 50 and a limit of 50 gives "50,50", which returns rows 51 to 60 of the
            // sorted table. A missing offset reads as 0.
            return images.query(db, projection, null, null, null, null, args.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER),
                    args.getInt(ContentResolver.QUERY_ARG_OFFSET) + "," + args.getInt(ContentResolver.QUERY_ARG_LIMIT));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The unpaged path honours selection and its arguments, unlike the paged one, which
            // passes neither.
            return images().query(db, projection, selection, selectionArgs, null, null, sortOrder);
        }

        static SQLiteQueryBuilder images() {
            SQLiteQueryBuilder images = new SQLiteQueryBuilder();
            images.setTables("images");
            images.setStrictGrammar(true);
            return images;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    static Media media() {
        // Registers a new provider under MediaStore.AUTHORITY, so the app's media-store queries
        // reach it. Calling this twice replaces the store, so a test that changes state keeps the
        // first instance.
        return Robolectric.buildContentProvider(Media.class).create(MediaStore.AUTHORITY).get();
    }

    static void storage(boolean granted) {
        if (granted) {
            // The app's later permission checks read this grant state from the shadow application.
            shadowOf(TestSupport.app()).grantPermissions(STORAGE);
        } else {
            shadowOf(TestSupport.app()).denyPermissions(STORAGE);
        }
    }

    /** The composer as the app opens it (help chat), and its gallery input once the pager shows it. */
    static ComposerActivity openComposer() {
        // Opens the composer the way the app's help chat does. Robolectric only records the start,
        // so the intent is taken back and the activity is built from it.
        Intercom.client().displayMessageComposer("");
        Intent intent = shadowOf(TestSupport.app()).getNextStartedActivity();
        return Robolectric.buildActivity(ComposerActivity.class, intent).setup().get();
    }

    static GalleryFragment gallery(FragmentActivity composer) {
        // The composer adds its gallery fragment after setup, so the test waits until the fragment
        // manager has one and then takes the first as the gallery.
        TestSupport.await(() -> !composer.getSupportFragmentManager().getFragments().isEmpty());
        return (GalleryFragment) composer.getSupportFragmentManager().getFragments().get(0);
    }

    static void showAll(RecyclerView grid) {
        // Robolectric lays nothing out by itself. A 600 by 20000 layout is tall enough to bind
        // every cell, which also reaches the grid's end; the paging test relies on that to load
        // the next page.
        grid.measure(0, 0);
        grid.layout(0, 0, 600, 20000);
    }

    @Test
    public void aTutorSendingCreditsToTheHelpDeskPicksAPhotoFromTheGallery() {
        storage(true);
        Media media = media();
        media.add("Older", 1000);
        media.add("Newest", 2000);
        // The tutor gets 10 credits, which the credits screen is awaited to show before redeem is
        // pressed.
        int tutor = backend.seedUser("9100000041", 91, BackendStub.TUTOR, "Asha");
        backend.seedCredit(tutor, "Referral", 10, "2020-01-31T10:00:00.000Z");
        // A drawer option whose deeplink points to the credits screen. It is the only option, so
        // it becomes the drawer's first child.
        JsonObject item = new JsonObject();
        item.addProperty("title", "Credits");
        JsonObject link = new JsonObject();
        link.addProperty("screen", "SCREEN_CREDIT");
        item.add("deeplink", link);
        backend.insert("drawerOptions", item);
        HomeActivity home = TestSupport.goHome(backend, "9100000041", HomeActivity.class).get();
        // Forces the drawer list to lay out so that child 0 exists to be clicked.
        home.rv_drawer_options.measure(0, 0);
        home.rv_drawer_options.layout(0, 0, 600, 600);
        home.rv_drawer_options.getChildAt(0).performClick();
        CreditManagementActivity credits = TestSupport.open(home, CreditManagementActivity.class);
        TestSupport.await(() -> "10".equals(credits.totalCredits));

        TestSupport.click(credits.tv_redeem);
        ComposerActivity composer = TestSupport.open(credits, ComposerActivity.class);
        GalleryFragment gallery = gallery(composer);
        // Both seeded photos must load before the grid is laid out.
        TestSupport.await(() -> gallery.galleryImages.size() == 2);
        assertEquals(View.VISIBLE, gallery.contentLayout.getVisibility());
        showAll(gallery.recyclerView);
        // The first cell is "Newest" because the grid sorts newest first: a date_added of 2000
        // comes before 1000.
        TestSupport.click(gallery.recyclerView.getChildAt(0));

        assertEquals("Newest", composer.attachment.getTitle());
        assertEquals("/sdcard/DCIM/Newest.jpg", composer.attachment.getPath());
        assertEquals("Newest", composer.attachmentView.getText().toString());
    }

    /** The system's permission dialog that the screen opened: the permissions it asks for. */
    static String[] permissionDialog(ComposerActivity composer) {
        // Only peeks at the intent, so answer() can still take it off the queue of started
        // activities.
        Intent dialog = shadowOf(composer).peekNextStartedActivity();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", dialog.getAction());
        return dialog.getStringArrayExtra(DIALOG_NAMES);
    }

    /** The user answers the permission dialog. */
    static void answer(ComposerActivity composer, boolean allow) {
        Intent dialog = shadowOf(composer).getNextStartedActivity();
        // The grant state changes before the result is delivered, so a check the screen makes on
        // receiving it sees the user's answer.
        storage(allow);
        shadowOf(composer).receiveResult(dialog, Activity.RESULT_OK, new Intent()
                .putExtra(DIALOG_NAMES, new String[]{STORAGE})
                .putExtra(DIALOG_RESULTS, new int[]{allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED}));
    }

    @Test
    public void withoutStorageAccessTheGalleryAsksAndShowsThePhotosOnceAllowed() {
        storage(false);
        media().add("Beach", 1000);
        ComposerActivity composer = openComposer();
        GalleryFragment gallery = gallery(composer);
        // With storage denied, the empty layout shows the access prompt. The permission request is
        // started at once, before any tap.
        assertEquals(View.VISIBLE, gallery.emptyLayout.getVisibility());
        assertEquals(composer.getString(R.string.gallery_access_photos), gallery.emptyTitle.getText().toString());
        assertArrayEquals(new String[]{STORAGE}, permissionDialog(composer));

        // refused, but Android still lets the app ask: the button asks again
        shadowOf(composer.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        answer(composer, false);
        assertEquals(composer.getString(R.string.gallery_photo_access_denied), gallery.emptyTitle.getText().toString());
        TestSupport.click(gallery.emptyAction);
        assertArrayEquals(new String[]{STORAGE}, permissionDialog(composer));

        answer(composer, true);
        // Once access is allowed, the one seeded photo loads and the empty layout hides.
        assertEquals(1, gallery.galleryImages.size());
        assertEquals(View.GONE, gallery.emptyLayout.getVisibility());
    }

    @Test
    public void thePhotoPickedOnTheFullScreenGalleryReachesTheComposer() {
        storage(true);
        media().add("Beach", 1000);
        ComposerActivity composer = openComposer();
        GalleryFragment gallery = gallery(composer);
        TestSupport.click(gallery.getView().findViewById(R.id.gallery_expand_button));
        GalleryInputFullScreenActivity full = TestSupport.open(composer, GalleryInputFullScreenActivity.class);
        // The full-screen activity hosts its own gallery fragment, which is marked expanded.
        GalleryFragment expanded = gallery(full);
        assertTrue(expanded.expanded);
        TestSupport.await(() -> expanded.galleryImages.size() == 1);
        showAll(expanded.recyclerView);
        TestSupport.click(expanded.recyclerView.getChildAt(0));
        // Picking a photo finishes the full-screen activity with a result.
        assertTrue(full.isFinishing());

        // Robolectric does not route results between activities, so the full-screen result is
        // handed to the composer by hand.
        shadowOf(composer).receiveResult(full.getIntent(), shadowOf(full).getResultCode(), shadowOf(full).getResultIntent());
        assertEquals("Beach", composer.attachment.getTitle());
    }

    @Test
    public void storageRefusedForGoodIsOfferedTheAppSettings() {
        // The rationale is never set here, so after a refusal the action button opens a dialog
        // instead of asking again. The dialog's positive button opens this app's details in system
        // settings.
        storage(false);
        media().add("Beach", 1000);
        ComposerActivity composer = openComposer();
        GalleryFragment gallery = gallery(composer);
        answer(composer, false);

        TestSupport.click(gallery.emptyAction);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TestSupport.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent settings = shadowOf(composer).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + composer.getPackageName(), settings.getDataString());
    }

    @Test
    public void anEmptyGalleryShowsItsEmptyScreenAndAFailingMediaStoreAnError() {
        storage(true);
        Media media = media();
        // The first composer's page query returns null, which the gallery shows as its error
        // title.
        media.unavailable = true;
        GalleryFragment broken = gallery(openComposer());
        assertEquals(broken.getString(R.string.gallery_error_title), broken.emptyTitle.getText().toString());

        // Same provider, with no rows added, so the second composer gets an empty result. That
        // shows the no-photos title and no action button.
        media.unavailable = false;
        GalleryFragment empty = gallery(openComposer());
        assertEquals(View.VISIBLE, empty.emptyLayout.getVisibility());
        assertEquals(empty.getString(R.string.gallery_no_photos), empty.emptyTitle.getText().toString());
        assertEquals(View.GONE, empty.emptyAction.getVisibility());
    }

    @Test
    public void theGridLoadsTheNextFiftyAtItsEndNewestFirst() {
        storage(true);
        Media media = media();
        // Dates 1001 to 1060 make "Photo 60" the newest. The first page, sorted newest first,
        // holds Photo 60 down to Photo 11 (index 49).
        for (int i = 1; i <= 60; i++) {
            media.add("Photo " + i, 1000 + i);
        }
        GalleryFragment gallery = gallery(openComposer());
        TestSupport.await(() -> gallery.galleryImages.size() == 50);
        assertEquals("Photo 60", gallery.galleryImages.get(0).getTitle());
        assertEquals("Photo 11", gallery.galleryImages.get(49).getTitle());

        showAll(gallery.recyclerView);
        // Reaching the grid's end loads the remaining 10, Photo 10 down to Photo 1, which ends at
        // index 59.
        TestSupport.await(() -> gallery.galleryImages.size() == 60);
        assertEquals("Photo 1", gallery.galleryImages.get(59).getTitle());
        // all are in: the end of the grid asks for no more
        showAll(gallery.recyclerView);
        // One query for each of the two pages: the third layout starts none.
        assertEquals(2, media.pageQueries);
    }
}

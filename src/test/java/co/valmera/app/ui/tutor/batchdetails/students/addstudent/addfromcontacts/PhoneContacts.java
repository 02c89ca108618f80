/*
 * Answers every query to the contacts authority with the name/number pairs given to install.
 * install keeps the pairs in a static array and registers this provider with Robolectric, and
 * query builds a new two-column cursor from that array on each call, so install has to run before
 * the screen under test queries contacts.
 */
package co.valmera.app.ui.tutor.batchdetails.students.addstudent.addfromcontacts;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

/** Test stand-in for the phone's contacts provider: the phone numbers a test puts in. */
public class PhoneContacts extends ContentProvider {

    /**
     * Alternating names and numbers, shared by all instances; an odd length makes query fail when
     * it reads the missing last number.
     */
    static String[] contacts;

    /** Installs the provider with the given name/number pairs. */
    public static void install(String... nameNumber) {
        contacts = nameNumber;
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor rows = new MatrixCursor(new String[] {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER});
        // Steps by two, so install("A", "1", "B", "2") gives two rows; the uri, projection,
        // selection and sort order are ignored.
        for (int i = 0; i < contacts.length; i += 2) {
            rows.addRow(new Object[] {contacts[i], contacts[i + 1]});
        }
        return rows;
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

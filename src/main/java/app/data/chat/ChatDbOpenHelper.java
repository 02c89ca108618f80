/*
 * Opens the chat database for greenDAO under the name it is given.
 */
package app.data.chat;

import android.content.Context;

import co.valmera.app.data.model.chat.DaoMaster;

import javax.inject.Inject;

import org.greenrobot.greendao.database.Database;

public class ChatDbOpenHelper extends DaoMaster.OpenHelper {

    @Inject
    public ChatDbOpenHelper(Context context, String name) {
        super(context, name);
    }

    // Any schema change drops all tables and creates them again
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
        // Stored chat rows are lost here; the true flag lets tables that are absent be skipped.
        DaoMaster.dropAllTables(db, true);
        onCreate(db);
    }
}

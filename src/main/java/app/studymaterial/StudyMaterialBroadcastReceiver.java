/*
 * Reloads the study-material folder list from the first page whenever any broadcast reaches it.
 * The intent's action and extras are ignored, so which broadcasts arrive depends only on how the
 * receiver is registered.
 */
package app.studymaterial;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import co.valmera.app.ui.common.freeresources.studymaterial.StudyMaterialFragment;

public class StudyMaterialBroadcastReceiver extends BroadcastReceiver {

    public final StudyMaterialFragment fragment;

    public StudyMaterialBroadcastReceiver(StudyMaterialFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        StudyMaterialFragment.refreshFolders(fragment, true);
    }

}

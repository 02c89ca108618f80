/*
 * Orders folders alphabetically by name, ignoring case. For example, "Maths" and "maths" compare
 * as 0, and "art" sorts before "Biology".
 */
package app.studymaterial;

import co.valmera.app.data.model.freeresources.FolderModel;
import co.valmera.app.ui.common.freeresources.studymaterial.StudyMaterialAdapter;

import java.util.Comparator;

public class FolderNameComparator implements Comparator<FolderModel> {

    public final StudyMaterialAdapter adapter;

    public FolderNameComparator(StudyMaterialAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public int compare(FolderModel folderModel, FolderModel t1) {
        return folderModel.getName().compareToIgnoreCase(t1.getName());
    }

}

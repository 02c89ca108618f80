/*
 * Sorts folders in ascending order of their created-at values, using that value type's own
 * compareTo. Equal values keep their existing order under a stable sort.
 */
package app.studymaterial;

import co.valmera.app.data.model.freeresources.FolderModel;
import co.valmera.app.ui.common.freeresources.studymaterial.StudyMaterialAdapter;

import java.util.Comparator;

public class FolderCreatedAtComparator implements Comparator<FolderModel> {

    public final StudyMaterialAdapter adapter;

    public FolderCreatedAtComparator(StudyMaterialAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public int compare(FolderModel folderModel, FolderModel t1) {
        return folderModel.getCreatedAt().compareTo(t1.getCreatedAt());
    }

}

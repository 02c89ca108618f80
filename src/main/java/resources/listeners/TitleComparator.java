/*
 * Orders ResourceItem objects alphabetically by title using compareToIgnoreCase, so "apple" and
 * "Apple" compare equal and "banana" sorts after "Apple".
 */
package resources.listeners;

import co.valmera.app.data.model.resources.ResourceItem;
import co.valmera.app.ui.tutor.batchdetails.resources.VideoResourceAdapter;

import java.util.Comparator;

public class TitleComparator implements Comparator<ResourceItem> {

    public final VideoResourceAdapter adapter;

    public TitleComparator(VideoResourceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(ResourceItem item1, ResourceItem item2) {
        return item1.getTitle().compareToIgnoreCase(item2.getTitle());
    }
}

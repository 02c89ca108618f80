/*
 * Orders ResourceItem objects ascending by the compareTo order of their getCreatedAt values, for
 * sorting a list; it also holds the VideoResourceAdapter it was built with.
 */
package resources.listeners;

import co.valmera.app.data.model.resources.ResourceItem;
import co.valmera.app.ui.tutor.batchdetails.resources.VideoResourceAdapter;

import java.util.Comparator;

public class CreatedAtComparator implements Comparator<ResourceItem> {

    public final VideoResourceAdapter adapter;

    public CreatedAtComparator(VideoResourceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(ResourceItem item1, ResourceItem item2) {
        return item1.getCreatedAt().compareTo(item2.getCreatedAt());
    }
}

package co.valmera.app.data.model.resources;

import java.util.ArrayList;

/**
 * A page of a batch's video resources and how many there are in all.
 */
public class ResourceItemModel {
    public ResourceData resourceData;

    public ResourceData getResourceData() {
        return resourceData;
    }

    public static class ResourceData {
        public ArrayList<ResourceItem> resourceItems;
        /**
         * This counts all items, so resourceItems.size() may be smaller. Compare the two to know
         * whether more pages remain.
         */
        public int totalCount;

        public ArrayList<ResourceItem> getResourceItems() {
            return resourceItems;
        }

        public int getTotalCount() {
            return totalCount;
        }
    }
}

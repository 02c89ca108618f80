package co.valmera.app.data.model.videostore.storetabs;

import java.util.ArrayList;

/**
 * The answer of GET v2/course/coursesTabList: the video store's tabs.
 */
public class TabsListModel {

    public TabsData tabsData;

    public static class TabsData {
        /**
         * Null when the answer has no tabs.
         */
        public ArrayList<TabModel> tabs;
    }
}

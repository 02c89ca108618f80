package co.valmera.app.data.model.batch.settings;

import java.util.ArrayList;

/**
 * The tabs of a course or batch screen with their order: tabType is the tab's kind ("overview",
 * "content", "updates", "homework", ...), tabName its title.
 */
public class BatchTabsOrderSettings {

    public BatchTabsBaseModel batchTabsBaseModel;

    public static class BatchTabsBaseModel {

        public ArrayList<BatchTabsModel> tabs;

        public static class BatchTabsModel {
            public String tabName;
            public String tabType;
            public Integer order;
        }
    }
}

/*
 * Holds a batch's tabs two levels deep: batchTabs wraps tabs, and each tab has a name, a type and
 * an order.
 */
package co.valmera.app.data.model.batch.settings;

import java.util.ArrayList;

/**
 * The tabs of a batch in the order its tutor set: {"batchTabs": {"tabs": [{tabName, order}]}}.
 */
public class BatchTabsOrderSettings {

    public BatchTabsBaseModel batchTabs;

    public BatchTabsBaseModel getBatchTabs() {
        return batchTabs;
    }

    public static class BatchTabsBaseModel {
        public ArrayList<BatchTabsModel> tabs;

        public ArrayList<BatchTabsModel> getTabs() {
            return tabs;
        }

        public static class BatchTabsModel {
            public String tabName;
            /**
             * tabType has no getter and is read through the public field.
             */
            public String tabType;
            /**
             * order is an Integer, so a tab without one stays null, and unboxing it for a
             * comparison or sort would throw NullPointerException.
             */
            public Integer order;

            public String getTabName() {
                return tabName;
            }

            public Integer getOrder() {
                return order;
            }
        }
    }
}

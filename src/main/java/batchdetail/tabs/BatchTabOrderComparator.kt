/*
 * Sorts batch tab settings by ascending order value by returning the difference, so orders 2 and 5
 * give -3; a null order throws.
 */
package batchdetail.tabs

import co.valmera.app.data.model.batch.settings.BatchTabsOrderSettings

object BatchTabOrderComparator : Comparator<BatchTabsOrderSettings.BatchTabsBaseModel.BatchTabsModel> {
    override fun compare(first: BatchTabsOrderSettings.BatchTabsBaseModel.BatchTabsModel, second: BatchTabsOrderSettings.BatchTabsBaseModel.BatchTabsModel): Int {
        return first.order!! - second.order!!
    }
}

package co.valmera.app.data.model.batch.settings;

import co.valmera.app.data.model.batch.list.BatchCoownerSettingsModel;

import java.util.ArrayList;

/**
 * The co-owner settings of a batch: {"batchSettings": [{name, value}]} (value 1 on, 0 off).
 */
public class BatchSettingsModel {

    /**
     * Same element type as BatchList.batchCoownerSettings, so one list can be used in place of the
     * other.
     */
    public ArrayList<BatchCoownerSettingsModel> batchSettings;

    public ArrayList<BatchCoownerSettingsModel> getBatchSettings() {
        return batchSettings;
    }
}

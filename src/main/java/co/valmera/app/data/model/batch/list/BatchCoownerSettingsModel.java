package co.valmera.app.data.model.batch.list;

import java.io.Serializable;

/**
 * One co-owner setting of a batch: its name and its value (1 on, 0 off).
 */
public class BatchCoownerSettingsModel implements Serializable {

    /**
     * Serializable because BatchList writes its whole settings list with writeSerializable.
     */
    public String name;
    public int value;

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}

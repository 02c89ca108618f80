package e.g.gallery;

import co.april2019.thc.R;

/**
 * The gallery's integer resources, under the names its code uses.
 */
public final class IntegerResources {

    /**
     * Same value as R.integer.intercom_composer_expanded_column_count, under the name the gallery
     * code uses.
     */
    public static final int intercom_composer_expanded_column_count = R.integer.intercom_composer_expanded_column_count;

    private IntegerResources() {
    }
}

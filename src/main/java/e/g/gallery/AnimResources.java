package e.g.gallery;

import co.april2019.thc.R;

/**
 * The gallery's animations, under the names its code uses.
 */
public final class AnimResources {

    /**
     * Same values as the R.anim ids, under the names the gallery code uses.
     */
    public static final int intercom_composer_slide_up = R.anim.intercom_composer_slide_up;
    public static final int intercom_composer_stay = R.anim.intercom_composer_stay;

    private AnimResources() {
    }
}

/*
 * View contract for the batch timing screen, adding nothing beyond BaseView.
 */
package app.ui.batchtiming.di;

import app.home.ui.BaseView;

public interface BatchTimingMvpView extends BaseView {

}

package co.edu.app.ui.home.explore.batch;

import app.home.ui.BaseView;

/**
 * View contract of the explore batches screen.
 */
public interface BatchMvpView extends BaseView {
}

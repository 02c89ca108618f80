/*
 * Handles the add-option widget of SelectActivity. Depending on the activity's option type, a
 * confirmed name goes to the activity's presenter as a new course or a new subject under the
 * activity's parent id. Both callbacks empty the search box and take focus from it.
 */
package app.ui.selectitem.di;

import co.valmera.app.ui.tutor.createbatch.selectitem.SelectActivity;

import app.constants.AppConstants;
import app.client.core.ui.common.widgets.callbacks.AddOptionCallback;

public class SelectActivityAddOptionListener implements AddOptionCallback {
    public final SelectActivity activity;

    public SelectActivityAddOptionListener(SelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearchReset(String query) {
        SelectActivity.getSearchView(activity).setQuery("", false);
        SelectActivity.getSearchView(activity).clearFocus();
    }

    @Override
    public void onAddOptionConfirmed(String itemName) {
        // Any other option type sends no request, but the search box is still cleared below.
        if (SelectActivity.getOptionType(activity) == AppConstants.ADD_OPTION_TYPE.Course) {
            activity.presenter.addCourse(itemName, SelectActivity.getParentId(activity));
        } else if (SelectActivity.getOptionType(activity) == AppConstants.ADD_OPTION_TYPE.Subject) {
            activity.presenter.addSubject(itemName, SelectActivity.getParentId(activity));
        }

        SelectActivity.getSearchView(activity).setQuery("", false);
        SelectActivity.getSearchView(activity).clearFocus();
    }
}

/*
 * Shows the tutor's name and plan once the view is ready, then builds one text row per dashboard
 * element each time onTabSelected has the presenter fetch the dashboard. showDashboard clears the
 * old rows before adding new ones, so repeated loads replace the rows and never stack them.
 */
package co.valmera.app.ui.tutor.home.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.april2019.thc.R;
import co.valmera.app.data.model.tutordashboard.TutorDashboardModel;

import app.home.ui.BaseFragment;
import tutor.dashboard.mvp.DashboardMvpPresenter;
import tutor.dashboard.mvp.DashboardMvpView;

import javax.inject.Inject;

/**
 * The tutor's reports tab: the tutor's name and plan, then the tutor's figures from the server,
 * loaded each time the tab is shown.
 */
public class DashboardFragment extends BaseFragment implements DashboardMvpView {

    @Inject
    public DashboardMvpPresenter<DashboardMvpView> presenter;

    public TextView tv_tutor_name;
    public TextView tv_tutor_plan;
    public LinearLayout ll_dashboard_elements;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_dashboard, container, false);
        setUnbinder(ButterKnife.bind(this, root));
        createComponent().injectDashboardFragment(this);
        presenter.setView(this);
        return root;
    }

    @Override
    public void onViewReady(View view) {
        tv_tutor_name.setText(presenter.getTutorName());
        // The label shows only one of two plans, chosen by whether the presenter reports the tutor
        // as active.
        tv_tutor_plan.setText(presenter.isTutorActive() ? R.string.lbl_plan_pro : R.string.lbl_plan_free);
    }

    public void onTabSelected() {
        // If the tab is selected before onCreateView has injected the presenter, nothing is
        // fetched.
        if (presenter != null) {
            presenter.fetchTutorDashboard();
        }
    }

    @Override
    public void showDashboard(TutorDashboardModel elements) {
        // The old rows are removed first, so a null element list leaves the area empty and does
        // not keep stale figures.
        ll_dashboard_elements.removeAllViews();
        if (elements.getElements() == null) {
            return;
        }
        for (TutorDashboardModel.DashboardElement element : elements.getElements()) {
            // Each row is inflated without being attached and then added, which gives one TextView
            // per element with its title and value in a single string.
            TextView row = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_dashboard_element, ll_dashboard_elements, false);
            row.setText(getString(R.string.dashboard_element, element.getTitle(), element.getValue()));
            ll_dashboard_elements.addView(row);
        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.onDetach();
        }
        super.onDestroy();
    }
}

/*
 * Declares the dashboard presenter operations: loading dashboard details, loading one batch's
 * tests, and turning date strings into display text.
 */
package app.student.dashboard;

import app.home.ui.MvpView;

public interface DashboardPresenter<V extends DashboardView> extends MvpView<V> {
  void fetchDashboardDetails();

  void fetchBatchTests(String batchCode);

  String toDisplayDate(String datetime);

  String toDisplayDateUtc(String datetime);
}

/*
 * Callbacks the test-performance screen offers its presenter: showing batch statistics, hiding
 * empty state or content, and confirming saved, edited or deleted work.
 */
package app.injection.testperformance;

import co.valmera.app.data.model.tests.stats.BatchStats;

import app.home.ui.BaseView;

public interface TestPerformanceView extends BaseView {
    void hideEmptyState();

    void onMarksUploaded();

    void showStats(BatchStats batchStats);

    void onSectionsSaved();

    void showMarksSaved(boolean sendSms);

    void onMarksEdited();

    void onSectionMarksSaved();

    void onTestDeleted();

    void hideContent();
}

/*
 * Click listener that calls TestStatsFragment.onNamesSortClicked on a tap. It extends
 * ButterKnife's DebouncingOnClickListener, so clicks arriving in quick succession are ignored and
 * a double tap reaches the fragment once.
 */
package app.tutor.testdetails.stats;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.tutor.testdetails.stats.TestStatsFragment;
import co.valmera.app.ui.tutor.testdetails.stats.TestStatsFragment_ViewBinding;

public class NamesSortClickListener extends DebouncingOnClickListener {
    public final TestStatsFragment_ViewBinding binding;
    public final TestStatsFragment fragment;

    public NamesSortClickListener(TestStatsFragment_ViewBinding binding, TestStatsFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onNamesSortClicked();
    }
}

/*
 * Forwards a click on a student request row's reject control to that row's view holder.
 * ButterKnife's debouncing base class drops clicks that follow too closely after one another, so a
 * fast double tap calls the holder once.
 */
package app.tutor.students.mvp;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.tutor.batchdetails.students.StudentsAdapter;
import co.valmera.app.ui.tutor.batchdetails.students.StudentsAdapter$StudentRequestsViewHolder_ViewBinding;

public class RejectClickListener extends DebouncingOnClickListener {

    public final StudentsAdapter.StudentRequestsViewHolder holder;
    public final StudentsAdapter$StudentRequestsViewHolder_ViewBinding binding;

    public RejectClickListener(StudentsAdapter$StudentRequestsViewHolder_ViewBinding binding, StudentsAdapter.StudentRequestsViewHolder holder) {
        super();
        this.binding = binding;
        this.holder = holder;
    }

    @Override
    public void doClick(View view) {
        // Only the holder is called; the clicked view argument is not read.
        holder.onRejectClicked();
    }
}

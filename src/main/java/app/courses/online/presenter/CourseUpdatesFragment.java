package app.courses.online.presenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.april2019.thc.R;

import app.home.ui.BaseFragment;

/**
 * Shell of the course updates tab (issue 10): CourseUpdatesFragment.kt beside it is out of the
 * build until its area comes in, and then replaces this file.
 */
public class CourseUpdatesFragment extends BaseFragment {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public CourseUpdatesFragment newInstance(int courseId) {
            Bundle args = new Bundle();
            args.putInt("course_id", courseId);
            CourseUpdatesFragment fragment = new CourseUpdatesFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_tab_empty, container, false);
    }

    @Override
    public void onViewReady(View view) {
    }
}

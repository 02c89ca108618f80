package app.course.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.april2019.thc.R;

import app.home.ui.BaseFragment;

/**
 * Shell of the course content tab (issue 10): ContentFragment.kt beside it is out of the build
 * until its area comes in, and then replaces this file.
 */
public class ContentFragment extends BaseFragment {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public ContentFragment newInstance(int folderId, int courseId) {
            Bundle args = new Bundle();
            args.putInt("PARAM_FOLDER_ID", folderId);
            args.putInt("PARAM_COURSE_ID", courseId);
            ContentFragment fragment = new ContentFragment();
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

    public void showPurchaseButton() {
    }
}

package co.valmera.app.ui.common.videostore.batchdetail.overview.permissions;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import co.april2019.thc.R;
import co.valmera.app.data.model.videostore.overview.ResellPermissionModel;
import co.valmera.app.ui.base.BaseActivity;

import videostore.overview.permissions.BackClickListener;
import videostore.overview.permissions.CourseResellAdapter;

/**
 * The permissions that a course's creator gives to those who resell it (PARAM_PERMISSIONS_LIST),
 * shown read-only.
 */
public class CourseResellPermissionsActivity extends BaseActivity implements CourseResellAdapter.CourseResellListener {

    public RecyclerView permissionsView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_resell_permissions);
        getActivityComponent().injectCourseResellPermissionsActivity(this);
        findViewById(R.id.tv_back).setOnClickListener(new BackClickListener(this));

        ArrayList<ResellPermissionModel> permissions = getIntent().getParcelableArrayListExtra("PARAM_PERMISSIONS_LIST");
        permissionsView = findViewById(R.id.rv_permissions);
        permissionsView.setLayoutManager(new LinearLayoutManager(this));
        permissionsView.setAdapter(new CourseResellAdapter(this, permissions == null ? new ArrayList<>() : permissions, this, getLayoutInflater()));
    }

    /** A switch was tapped: the list is read-only, the creator alone changes it. */
    @Override
    public void onResellClick() {
        showToast(getString(R.string.resell_permissions_read_only));
    }
}

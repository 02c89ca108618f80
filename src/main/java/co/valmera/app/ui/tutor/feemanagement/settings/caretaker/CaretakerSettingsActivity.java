/*
 * Lists the fee or enquiry caretakers the presenter loads, and opens the co-owner details screen
 * for one of them or for a new one, typed to match the flag. The enquiry flag is read once from
 * the intent and picks the title, the type passed on and the list that is loaded. The caretakers
 * field and the list view's adapter are always replaced together in showCaretakers, so a tapped
 * position indexes the same entry that was drawn. A RESULT_OK back from that screen reloads the
 * list.
 */
package co.valmera.app.ui.tutor.feemanagement.settings.caretaker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import co.april2019.thc.R;
import co.valmera.app.data.model.caretaker.GetCaretakersModel;
import co.valmera.app.data.model.caretaker.GetTutorsModel;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.batchdetails.settings.coownerdetails.CownerDetailsActivity;

import java.util.ArrayList;

/**
 * Who takes care of the tutor's fees, or with "param_enquiry" of the tutor's enquiries: a row
 * opens that caretaker (to remove), "Add" opens an empty one; the list reloads after a change.
 */
public class CaretakerSettingsActivity extends BaseActivity implements CaretakersView {

    public static final String PARAM_ENQUIRY = "param_enquiry";
    public static final int RC_CARETAKER = 1263;

    public CaretakersPresenter<CaretakersView> presenter;

    public TextView tv_title;
    public TextView tv_empty;
    public ListView lv_caretakers;
    public Button b_add_caretaker;

    /**
     * Fixed in onCreate; it is false, the fee caretakers, when the extra is absent.
     */
    public boolean enquiry;
    public ArrayList<GetTutorsModel.Tutor> caretakers = new ArrayList<>();

    public static Intent intent(Context context, boolean enquiry) {
        return new Intent(context, CaretakerSettingsActivity.class).putExtra(PARAM_ENQUIRY, enquiry);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caretaker_settings);
        getActivityComponent().injectCaretakerSettingsActivity(this);
        // The view is attached before loadCaretakers so the presenter's answer has somewhere to
        // go.
        presenter.setView(this);
        enquiry = getIntent().getBooleanExtra(PARAM_ENQUIRY, false);
        tv_title = findViewById(R.id.tv_title);
        tv_empty = findViewById(R.id.tv_empty);
        lv_caretakers = findViewById(R.id.lv_caretakers);
        b_add_caretaker = findViewById(R.id.b_add_caretaker);
        tv_title.setText(enquiry ? R.string.enquiry_caretakers : R.string.fee_caretakers);
        lv_caretakers.setOnItemClickListener((parent, view, position, id) -> openCaretaker(caretakers.get(position)));
        b_add_caretaker.setOnClickListener(v -> openCaretaker(null));
        presenter.loadCaretakers(enquiry);
    }

    /**
     * With null no caretaker extra is put, so the details screen opens without a caretaker; either
     * way its answer comes back under RC_CARETAKER.
     */
    public void openCaretaker(GetTutorsModel.Tutor caretaker) {
        Intent intent = new Intent(this, CownerDetailsActivity.class)
                .putExtra(CownerDetailsActivity.PARAM_TYPE, enquiry ? CownerDetailsActivity.TYPE_ENQUIRY_CARETAKER : CownerDetailsActivity.TYPE_FEE_CARETAKER);
        if (caretaker != null)
            intent.putExtra("param_caretaker", caretaker);
        startActivityForResult(intent, RC_CARETAKER);
    }

    @Override
    public void showCaretakers(GetCaretakersModel model) {
        // A null list from the model becomes empty, so the empty text shows and a tap never
        // indexes an old list.
        caretakers = model.getCaretakers() != null ? model.getCaretakers() : new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        for (GetTutorsModel.Tutor caretaker : caretakers)
            names.add(caretaker.getName());
        lv_caretakers.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        tv_empty.setVisibility(caretakers.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_CARETAKER && resultCode == RESULT_OK)
            presenter.loadCaretakers(enquiry);
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }
}

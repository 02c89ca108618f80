/*
 * Spinner adapter that shows enquiry follow-up options, each with a name and an icon, in both the
 * closed view and the drop-down view. The ArrayAdapter base holds only the list of names that
 * toNames builds at construction, and that list sets the item count. createItemView reads the
 * EnquiryFollowup at the same position, so both lists must match in order and length.
 */
package enquiry.details;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.constants.ErrorLogger;

import co.april2019.thc.R;
import co.valmera.app.data.model.enquiry.EnquiryFollowup;

import java.util.ArrayList;
import java.util.Iterator;

public class EnquiryFollowupAdapter extends ArrayAdapter<String> {
    public Context context;
    public ArrayList<EnquiryFollowup> followups;

    public EnquiryFollowupAdapter(Context context, ArrayList<EnquiryFollowup> arrayList) {
        super(context, R.layout.item_enquiry_options, toNames(arrayList));
        this.context = context;
        this.followups = arrayList;
    }

    /**
     * Reuses the recycled view when one is given, and otherwise inflates the option layout without
     * a parent. The icon drawable is looked up from the item's icon value.
     */
    public final View createItemView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.item_enquiry_options, null);
        }
        EnquiryFollowup enquiryFollowup = this.followups.get(position);
        ((TextView) view.findViewById(R.id.tv_option)).setText(enquiryFollowup.getName());
        ((ImageView) view.findViewById(R.id.iv_option)).setImageDrawable(ErrorLogger.getIconDrawable(enquiryFollowup.getIcon(), this.context));
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_image);
        // The first entry is shown without an icon
        if (position == 0) {
            linearLayout.setVisibility(8);
        } else {
            linearLayout.setVisibility(0);
        }
        return view;
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup viewGroup) {
        return createItemView(position, view, viewGroup);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        return createItemView(position, view, viewGroup);
    }

    /**
     * Keeps the list order, so index i here matches index i in followups. A null list throws a
     * NullPointerException.
     */
    public static ArrayList<String> toNames(ArrayList<EnquiryFollowup> arrayList) {
        ArrayList<String> names = new ArrayList<>();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            names.add(((EnquiryFollowup) it.next()).getName());
        }
        return names;
    }
}

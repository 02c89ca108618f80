/*
 * Spinner adapter that shows enquiry statuses as a name next to a small circle tinted with the
 * status colour, in both the closed view and the drop-down view. The ArrayAdapter base receives
 * only the names from toNames, and these fix the item count. createItemView reads the
 * EnquiryStatus at the same position, so the two lists must match in order and length.
 */
package enquiry.details;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.constants.ErrorLogger;
import app.constants.ViewUtils;

import co.april2019.thc.R;
import co.valmera.app.data.model.enquiry.EnquiryStatus;

import java.util.ArrayList;
import java.util.Iterator;

public class EnquiryStatusAdapter2 extends ArrayAdapter<String> {
    public Context context;
    public ArrayList<EnquiryStatus> statuses;

    public EnquiryStatusAdapter2(Context context, ArrayList<EnquiryStatus> arrayList) {
        super(context, R.layout.item_enquiry_options, toNames(arrayList));
        this.context = context;
        this.statuses = arrayList;
    }

    public final View createItemView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.item_enquiry_options, null);
        }
        EnquiryStatus enquiryStatus = this.statuses.get(position);
        ((TextView) view.findViewById(R.id.tv_option)).setText(enquiryStatus.getName());
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_option);
        // The image is forced to 15 dp square, converted to pixels for the screen density, because
        // the same option layout carries full-size icons in the follow-up adapter.
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = ViewUtils.dpToPx(15.0f);
        layoutParams.height = ViewUtils.dpToPx(15.0f);
        imageView.setLayoutParams(layoutParams);
        imageView.setImageDrawable(ErrorLogger.getDrawable(R.drawable.shape_circle_color_primary, this.context));
        // getColorCode must return a string that Color.parseColor accepts, such as "#4CAF50"; an
        // unparseable value throws IllegalArgumentException.
        imageView.setColorFilter(Color.parseColor(enquiryStatus.getColorCode()));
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
     * Keeps the list order so each name lines up with its status by index; a null list throws a
     * NullPointerException.
     */
    public static ArrayList<String> toNames(ArrayList<EnquiryStatus> arrayList) {
        ArrayList<String> names = new ArrayList<>();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            names.add(((EnquiryStatus) it.next()).getName());
        }
        return names;
    }
}

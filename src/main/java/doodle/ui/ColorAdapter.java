/*
 * Feeds a RecyclerView with color swatches from a list of ShapeHolder items and tracks one
 * selected entry. The selected item is the one whose visible flag is set, and binding turns that
 * flag into a thicker circle border. A tap moves the flag from the old index to the tapped one,
 * reports the tapped shape's paint color to the listener and redraws the whole list. replaceColors
 * swaps in a new list and resets the selection to the first item.
 */
package doodle.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import ui.drawing.model.ShapeHolder;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder>
{
    public LayoutInflater inflater;
    public ArrayList<ShapeHolder> colors;
    public ColorClickListener listener;
    /**
     * Index of the item whose visible flag is set. It starts at 0 and is read in onClick to clear
     * the previous selection.
     */
    public int selectedIndex;

    public interface ColorClickListener
    {
        void onColorSelected(int color);
    }

    class ColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public View colorRoot;
        public CircleImageView colorImage;

        public ColorViewHolder(View itemView)
        {
            super(itemView);
            colorRoot = itemView;
            colorRoot.setOnClickListener(this);
            colorImage = itemView.findViewById(id.view_color);
        }

        @Override
        public void onClick(View v)
        {
            // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) while the item is being
            // removed or laid out, so taps in that state are ignored.
            if (v.getId() == colorRoot.getId() && getAdapterPosition() != -1)
            {
                colors.get(selectedIndex).setVisible(false);
                colors.get(getAdapterPosition()).setVisible(true);

                selectedIndex = getAdapterPosition();

                listener.onColorSelected(colors.get(getAdapterPosition()).getShape().getPaint().getColor());

                ColorAdapter.this.notifyDataSetChanged();
            }
        }
    }

    public ColorAdapter(ArrayList<ShapeHolder> colors, Context context, ColorClickListener listener)
    {
        this.colors = colors;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int getItemCount()
    {
        return colors.size();
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new ColorViewHolder(inflater.inflate(layout.item_color_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ColorViewHolder holder, int position)
    {
        holder.colorImage.setImageDrawable(colors.get(position).getShape());
        // Border width 5 marks the selected swatch and 2 marks the rest.
        if (colors.get(position).isVisible()) holder.colorImage.setBorderWidth(5);
        else  holder.colorImage.setBorderWidth(2);
    }

    public void replaceColors(ArrayList<ShapeHolder> colors)
    {
        this.colors.clear();
        this.colors.addAll(colors);
        // The new list must hold at least one item, because get(0) is read on the next line.
        this.selectedIndex = 0;
        this.colors.get(0).setVisible(true);

        this.notifyDataSetChanged();
    }
}

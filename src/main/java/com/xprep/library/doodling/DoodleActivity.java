/*
 * Hosts the doodle editor around a DoodleView. onCreate reads the image path, wires the canvas,
 * palettes, color list and text box, and posts DoodleActionRunnable to the canvas. The mode
 * buttons go through switchMode, which places a pending label when leaving TEXT and resets the
 * font size when entering it. The text box feeds the canvas label only in TEXT mode. save flattens
 * the canvas, writes it as PNG or JPEG by the output file's extension and returns the path; a
 * failed write shows a toast and keeps the screen open.
 */
package com.xprep.library.doodling;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xprep.library.doodling.views.DoodleView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import co.april2019.thc.R;
import doodle.ui.ColorAdapter;
import doodle.ui.ColorResourceIds;
import doodle.ui.DoodleActionRunnable;
import doodle.ui.DoodleUtils;
import doodle.ui.FontSizeSeekListener;
import doodle.ui.ToolbarVisibilityListener;
import doodle.ui.id;
import ui.drawing.model.ShapeHolder;

/**
 * Doodle editor: opens the image at EXTRA_IMAGE_PATH, lets the user draw on it and put text on it,
 * and saves the result under the Sketchbook folder (DoodleUtils.createOutputFile). The saved path
 * is returned as EXTRA_IMAGE_PATH of the result.
 */
public class DoodleActivity extends AppCompatActivity implements ColorAdapter.ColorClickListener {

    public static final String EXTRA_IMAGE_PATH = "doodle_image_path";

    public DoodleView doodleView;
    public EditText textInput;
    public View paletteLayout;
    public View mainPaletteLayout;
    public View colorPaletteLayout;
    public View textPaletteLayout;
    public RecyclerView colorList;
    public SeekBar fontSizeBar;
    public ToolbarVisibilityListener toolbarListener;
    /**
     * The input path; an absent extra leaves it null, which runDelayedAction treats as a missing
     * image, and save derives the output file from it.
     */
    public String imagePath;

    public static DoodleView getDoodleView(DoodleActivity a) { return a.doodleView; }
    public static EditText getTextInput(DoodleActivity a) { return a.textInput; }
    public static View getPaletteLayout(DoodleActivity a) { return a.paletteLayout; }
    public static View getMainPaletteLayout(DoodleActivity a) { return a.mainPaletteLayout; }
    public static View getColorPaletteLayout(DoodleActivity a) { return a.colorPaletteLayout; }
    public static View getTextPaletteLayout(DoodleActivity a) { return a.textPaletteLayout; }

    /** Runs once the screen is laid out: loads the image, turned upright and fitted to the screen. */
    public static void runDelayedAction(DoodleActivity a) {
        // A null path, a path with no file, and a null from loading all end the same way: a toast
        // and finish.
        Bitmap bitmap = a.imagePath == null || !new File(a.imagePath).exists() ? null : DoodleUtils.loadOrientedBitmap(a.imagePath);
        if (bitmap == null) {
            Toast.makeText(a, R.string.doodle_image_missing, Toast.LENGTH_SHORT).show();
            a.finish();
            return;
        }
        // Scaled before setImage because DoodleView measures itself to the bitmap's own pixel
        // size.
        a.doodleView.setImage(DoodleUtils.scaleToScreen(a, bitmap));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doodle);
        imagePath = getIntent().getStringExtra(EXTRA_IMAGE_PATH);
        doodleView = findViewById(id.canvas);
        textInput = findViewById(id.et_text);
        paletteLayout = findViewById(id.rl_palette);
        mainPaletteLayout = findViewById(id.ll_main_palette);
        colorPaletteLayout = findViewById(id.ll_draw_palette);
        textPaletteLayout = findViewById(id.ll_text_palette);
        colorList = findViewById(id.rv_colors);
        fontSizeBar = findViewById(id.seekBar_text);

        // One listener instance serves both the canvas and switchMode, so both toggle the same
        // toolbar.
        toolbarListener = new ToolbarVisibilityListener(this);
        doodleView.setVisibilityListener(toolbarListener);
        fontSizeBar.setOnSeekBarChangeListener(new FontSizeSeekListener(this));

        ArrayList<ShapeHolder> colors = new ArrayList<>();
        // Each entry of the array becomes a 48 by 48 oval swatch; getColor falls back to 0 for an
        // entry that is not a color.
        TypedArray values = getResources().obtainTypedArray(ColorResourceIds.color_list);
        for (int i = 0; i < values.length(); i++) {
            ShapeDrawable shape = new ShapeDrawable(new OvalShape());
            shape.getPaint().setColor(values.getColor(i, 0));
            shape.setIntrinsicWidth(48);
            shape.setIntrinsicHeight(48);
            ShapeHolder holder = new ShapeHolder();
            holder.setShape(shape);
            colors.add(holder);
        }
        // Released once read; the array must not be used after this.
        values.recycle();
        colorList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ColorAdapter adapter = new ColorAdapter(new ArrayList<>(), this, this);
        colorList.setAdapter(adapter);
        adapter.replaceColors(colors);
        // Preselects the first swatch so pen and text box start in the same color; the array must
        // hold at least one color.
        onColorSelected(colors.get(0).getShape().getPaint().getColor());

        // A line of text holds as many characters as fit across the screen at the smallest size.
        textInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(DoodleUtils.computeTextSizeForScreen(this, textInput.getPaint()))});
        // The text box starts at 80 px, the canvas's default fontSize and the size switchMode sets
        // on entering TEXT.
        textInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, 80);
        textInput.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) {
                // Only TEXT mode passes keystrokes to the canvas, so text typed in any other mode
                // never becomes a label.
                if (doodleView.getMode() == DoodleView.Mode.TEXT) doodleView.setText(s.toString());
            }
        });

        findViewById(id.iv_draw).setOnClickListener(v -> switchMode(DoodleView.Mode.DRAW));
        findViewById(id.iv_text).setOnClickListener(v -> switchMode(DoodleView.Mode.TEXT));
        // Both done buttons return to NONE, which from TEXT also places the typed label.
        findViewById(id.tv_draw_done).setOnClickListener(v -> switchMode(DoodleView.Mode.NONE));
        findViewById(id.tv_text_done).setOnClickListener(v -> switchMode(DoodleView.Mode.NONE));
        findViewById(id.iv_undo).setOnClickListener(v -> doodleView.undo());
        findViewById(id.iv_redo).setOnClickListener(v -> doodleView.redo());
        findViewById(id.layoutBackImage).setOnClickListener(v -> finish());
        findViewById(id.fabDoneDoodle).setOnClickListener(v -> save());

        // post runs the action later on the UI thread, after onCreate has returned and the canvas
        // is attached.
        doodleView.post(new DoodleActionRunnable(this));
    }

    /** Hides the palettes of the current mode and shows those of the new one; leaving TEXT places the label. */
    public void switchMode(DoodleView.Mode mode) {
        toolbarListener.onVisibilityChanged(false);
        if (doodleView.getMode() == DoodleView.Mode.TEXT) {
            // Commit comes before the box is cleared, so the label is placed with its text.
            doodleView.commitText();
            textInput.setText("");
            textInput.setVisibility(View.GONE);
        }
        doodleView.setMode(mode);
        if (mode == DoodleView.Mode.TEXT) {
            // Entering TEXT resets the seek bar to 0 and the size to 80, so each new label starts
            // at the same size.
            fontSizeBar.setProgress(0);
            doodleView.setFontSize(80);
            textInput.setVisibility(View.VISIBLE);
            textInput.requestFocus();
        }
        toolbarListener.onVisibilityChanged(true);
    }

    @Override
    public void onColorSelected(int color) {
        // Pen color and text color change together, and setColor also recolors a label still being
        // typed.
        doodleView.setColor(color);
        textInput.setTextColor(color);
    }

    /** Writes the image with the doodle to the Sketchbook folder, in the format of the original. */
    public void save() {
        // A label still being typed is placed first, because getDoodleBitmap draws only placed
        // items.
        if (doodleView.getMode() == DoodleView.Mode.TEXT) switchMode(DoodleView.Mode.NONE);
        File out = DoodleUtils.createOutputFile(this, imagePath);
        // A name ending in .png in any case is saved as PNG; any other name is saved as JPEG at
        // quality 100.
        boolean png = out.getName().toLowerCase().endsWith(".png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            doodleView.getDoodleBitmap().compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, stream);
        } catch (IOException e) {
            Toast.makeText(this, "Error : Download Failed", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this, getString(R.string.doodle_saved, out.getAbsolutePath()), Toast.LENGTH_SHORT).show();
        // The caller gets the new file's path, not the input path.
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_IMAGE_PATH, out.getAbsolutePath()));
        finish();
    }
}

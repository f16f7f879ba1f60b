/*
 * Shows the preview picture for an example word inside a given view and toggles a pressed-state
 * overlay in that same view. show must run first, because it stores the view that the overlay
 * methods look up; until then those methods do nothing.
 */
package app.game;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import app.language.Example;

import com.sydadex.letters.R;

import java.io.InputStream;

public class ExampleImageHelper {

    public View view;

    public ExampleImageHelper() {

    }

    public void show(final Activity activity, View view, Example example) {

        this.view = view;

        ImageView img = view.findViewById(R.id.example_img);
        String exampleName = example.name;
        if (exampleName != null && exampleName.length() > 0) {
            // Built from the example name, so a name of Cat gives images/cat_preview.webp.
            String imgName = "images/" + exampleName.toLowerCase() + "_preview.webp";
            imgName = imgName.toLowerCase();
            try {
                InputStream ims = activity.getAssets().open(imgName);
                Drawable d = Drawable.createFromStream(ims, null);
                img.setImageDrawable(d);
                ims.close();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showPressedBackground() {
        if (view != null) {
            view.findViewById(R.id.pressed_background).setVisibility(View.VISIBLE);
        }
    }

    public void hidePressedBackground() {
        if (view != null) {
            view.findViewById(R.id.pressed_background).setVisibility(View.GONE);
        }
    }
}

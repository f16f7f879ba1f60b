/*
 * Lists letters, each row showing a preview image from assets and the upper-case letter. Rows are
 * reused through a holder kept in the view tag, and bindView refreshes the holder's position on
 * every call. Clicks read that position back from the tag and pass it to the SelectLetterActivity
 * context's openLetter, so the context must be that activity.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.language.Letter;
import util.LayoutUtils;

import com.sydadex.letters.Activities.SelectLetterActivity;
import com.sydadex.letters.R;

import java.io.InputStream;
import java.util.List;

public class LetterSelectAdapter extends ArrayAdapter<Letter> implements View.OnClickListener {

    private SelectLetterActivity activity;
    private List<Letter> letters;

    public LetterSelectAdapter(Context context, int layoutId, List<Letter> letters) {
        super(context, layoutId, letters);
        this.letters = letters;
        // The cast fails unless the context is a SelectLetterActivity.
        this.activity = (SelectLetterActivity) context;
    }


    private View bindView(int position, View convertView, ViewGroup parent) {
        Letter letter = this.letters.get(position);
        LetterSelectViewHolder holder = null;

        Drawable d;
        if (convertView == null) {
            convertView = this.activity.getLayoutInflater().inflate(R.layout.item_select_letter, null);

            holder = new LetterSelectViewHolder();
            holder.preview = convertView.findViewById(R.id.img);
            holder.letterText = convertView.findViewById(R.id.txt);

            LayoutUtils.styleViewGroup((ViewGroup) convertView, this.activity);

            // The tag holder serves both row reuse and onClick, which reads the position from it.
            convertView.setTag(holder);
        } else {
            holder = (LetterSelectViewHolder) convertView.getTag();
        }

        // Updated on each bind because a reused row may now show a different letter.
        holder.position = position;

        // Built from the first example's name, e.g. "Cat" gives images/cat_preview.webp; the
        // letter needs at least one example.
        String imgName = "images/" + letter.examples.get(0).name + "_preview.webp";
        imgName = imgName.toLowerCase();
        try {
            // load image
            InputStream ims = this.activity.getAssets().open(imgName);
            // load image as Drawable
            d = Drawable.createFromStream(ims, null);
            // set image to ImageView
            holder.preview.setImageDrawable(d);
            ims.close();
        } catch (Exception ex) {
            // A failed load prints the trace and binding still sets the letter text.
            ex.printStackTrace();
        }

        holder.letterText.setText(letter.letter.toUpperCase());
        convertView.setOnClickListener(this);
        return convertView;
    }



    public int getCount() {
        return this.letters.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent);
    }

    @Override
    public void onClick(View view) {
        // The tag holds the holder set in bindView, so position reflects the row's latest bind.
        LetterSelectViewHolder holder = (LetterSelectViewHolder)view.getTag();
        activity.openLetter(holder.position);
    }

    private class LetterSelectViewHolder {
        public ImageView preview;
        public TextView letterText;
        public int position = 0;
    }
}

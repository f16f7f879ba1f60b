/*
 * Shows one letter as upper and lower case text with an example image and word, plus up to three
 * example buttons. setLetter must be called before onCreateView, since the view is filled only
 * when a letter is present. A button click maps its id to a 1-based index, and selectExample moves
 * the pressed background, rebinds the image and word for that example and asks the hosting
 * LearnActivity to play sounds. currentExample keeps that index for getCurrentExample.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.game.ExampleImageHelper;
import app.language.Example;
import app.language.Letter;
import util.LayoutUtils;

import com.sydadex.letters.Activities.LearnActivity;
import com.sydadex.letters.R;

import java.io.InputStream;

public class LearnFragment extends Fragment implements View.OnClickListener {
    /**
     * When null, onCreateView returns the bare layout with nothing bound.
     */
    private Letter letter; // Pointer to the letter

    /**
     * Each helper wraps one example button; its view is used only after show has been called on
     * it.
     */
    private ExampleImageHelper exampleButton1 = new ExampleImageHelper();
    private ExampleImageHelper exampleButton2 = new ExampleImageHelper();
    private ExampleImageHelper exampleButton3 = new ExampleImageHelper();

    /**
     * 1-based, so 1 is examples.get(0); reset to 1 whenever the view is rebuilt because the first
     * example is bound again.
     */
    private int currentExample = 1;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the layout root gets no params from container.
        View rowView = inflater.inflate(R.layout.fragment_learn, null);
        currentExample = 1;

        if(letter != null) {
            TextView txt = (TextView)rowView.findViewById(R.id.txt);
            txt.setText(letter.letter.toUpperCase());
            TextView txtSmall = (TextView)rowView.findViewById(R.id.txtLetterSmall);
            txtSmall.setText(letter.letter.toLowerCase());
            // Keeps the letter texts drawn above their sibling views.
            rowView.findViewById(R.id.container_letters).bringToFront();
            // The first example is bound initially, so the letter needs at least one example.
            TextView txtExample = bindExample(rowView, letter.examples.get(0));
            LayoutUtils.styleLearnText(txtExample, inflater.getContext());
            LayoutUtils.styleLearnText(txt, inflater.getContext());
            LayoutUtils.styleLearnText(txtSmall, inflater.getContext());
            int examplesCount = letter.examples.size();
            // The selector appears only with two or more examples: with 2, buttons 1 and 2 show
            // and bt3 is gone; with 3, all three show.
            rowView.findViewById(R.id.container_examples).setVisibility( (examplesCount>1) ? View.VISIBLE: View.GONE );
            if(examplesCount > 1) {
                exampleButton1.show(getActivity(), rowView.findViewById(R.id.example_bt1), letter.examples.get(0));
                exampleButton2.show(getActivity(), rowView.findViewById(R.id.example_bt2), letter.examples.get(1));
                exampleButton1.view.setOnClickListener(this);
                exampleButton2.view.setOnClickListener(this);
                // Button 1 starts pressed to match currentExample = 1.
                exampleButton1.showPressedBackground();
                exampleButton2.hidePressedBackground();
                if(examplesCount > 2){
                    exampleButton3.show(getActivity(), rowView.findViewById(R.id.example_bt3), letter.examples.get(2));
                    exampleButton3.view.setVisibility(View.VISIBLE);
                    exampleButton3.view.setOnClickListener(this);
                    exampleButton3.hidePressedBackground();
                } else{
                    rowView.findViewById(R.id.example_bt3).setVisibility(View.GONE);
                }
            }
        }

        // Return the fragment layout
        return rowView;
    }


    /**
     * Loads "images/<name>.webp" from assets, lowercased (name "Apple" gives images/apple.webp),
     * into the img view, then sets the example word with its first character capitalised. A failed
     * image load prints the stack trace and leaves the image as it was. Returns the word TextView,
     * or null if view is null.
     */
    private  TextView bindExample(View view, Example example){
        if(view == null) return null;

        ImageView iv = view.findViewById(R.id.img);
        // A null or empty name skips the image load and keeps whatever image is shown.
        if(example.name != null && example.name.length()>0) {
            String imgName = "images/" + example.name + ".webp";
            imgName = imgName.toLowerCase();
            try {
                // load image
                InputStream ims = getActivity().getAssets().open(imgName);
                // load image as Drawable
                Drawable d = Drawable.createFromStream(ims, null);
                // set image to ImageView
                iv.setImageDrawable(d);
                ims.close();
            }
            catch(Exception ex) {
                ex.printStackTrace();
            }

        }
        TextView txt = view.findViewById(R.id.txtExample);
        String text = example.word;
        // Upper-cases only the first character, e.g. "apple" becomes "Apple".
        text = text.substring(0,1).toUpperCase()+text.substring(1);
        txt.setText(text);
        return txt;
    }


    public int getCurrentExample() {
        return currentExample;
    }


    /**
     * Clears all three pressed backgrounds before pressing one, so exactly the chosen button stays
     * highlighted; exIndex 2 binds examples.get(1) and passes 2 to playLetterSounds.
     */
    private void selectExample(int exIndex){
        exampleButton1.hidePressedBackground();
        exampleButton2.hidePressedBackground();
        exampleButton3.hidePressedBackground();

        currentExample  = exIndex;
        if(exIndex==1) exampleButton1.showPressedBackground();
        else if(exIndex==2) exampleButton2.showPressedBackground();
        else if(exIndex==3) exampleButton3.showPressedBackground();

        // getView is the fragment's root view, the same one bound in onCreateView.
        bindExample(getView(), letter.examples.get(exIndex-1));

        // play sound
        ((LearnActivity) getActivity()).playLetterSounds(exIndex);
    }


    public void setLetter(Letter letter) {
        this.letter = letter;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Stays -1 for any view that is not one of the three example buttons.
        int exampleIndex = -1;

        if (id == R.id.example_bt1) {
            exampleIndex = 1;
        } else if (id == R.id.example_bt2) {
            exampleIndex = 2;
        } else if (id == R.id.example_bt3) {
            exampleIndex = 3;
        }

        // Views other than the three example buttons leave exampleIndex at -1 and are ignored.
        if (exampleIndex > 0) {
            selectExample(exampleIndex);
        }
    }



}

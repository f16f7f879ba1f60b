/*
 * Shows language options in a RecyclerView, one row per Option with its name and icon. Rows are
 * inflated from item_language and held by LanguageViewHolder, and onBindViewHolder fills them and
 * tags each row with the option's code. Clicks go to the hosting context, which the adapter casts
 * to LanguageActivity, so the clicked view carries the code as its tag.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.game.Option;
import util.LayoutUtils;

import com.sydadex.letters.Activities.LanguageActivity;
import com.sydadex.letters.R;

import java.util.ArrayList;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {

    /**
     * Used both to inflate rows and as the click listener, so it must be a LanguageActivity or
     * binding throws a ClassCastException.
     */
    private final Context context;
    private final ArrayList<Option> items;

    public LanguageAdapter(Context context, ArrayList<Option> items) {
        this.items = items;
        this.context = context;
    }

    @NonNull
    @Override
    public LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        View rowView = LayoutInflater.from(context)
                .inflate(R.layout.item_language, parent, false);
        return new LanguageViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(@NonNull LanguageViewHolder holder, int position) {
        Option item = this.items.get(position);

        holder.label.setText(item.name);
        // item.iconId is passed as a drawable resource id, so it must name a valid drawable.
        holder.icon.setImageResource(item.iconId);
        // Each row is tagged with its option's code, not its position.
        holder.itemView.setTag(this.items.get(position).code);

        // Set on every bind because holders are reused across positions.
        holder.itemView.setOnClickListener((LanguageActivity) context);

        // Runs after setText on each bind, so a reused holder is restyled for its new label.
        LayoutUtils.styleLanguageText(holder.label, context);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public static class LanguageViewHolder extends RecyclerView.ViewHolder {

        public TextView label;
        public ImageView icon;

        public LanguageViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looked up once per holder so each bind skips findViewById.
            label = (TextView)itemView.findViewById(R.id.txt);
            icon = (ImageView) itemView.findViewById(R.id.img);
        }
    }
}

/*
 * Lists apps from MoreAppItem entries, each row showing an icon loaded by Universal Image Loader
 * beside its name and category. getView and getDropDownView both call bindView, which reuses rows
 * through a holder stored in the view tag. The constructor initialises the ImageLoader singleton
 * with its default configuration, which displayImage needs before any row is bound.
 */
package app.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.AppConfig;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import com.sydadex.letters.R;

import java.util.ArrayList;

public class MoreAppsAdapter  extends ArrayAdapter<MoreAppItem> {

    private final Activity activity;
    private final ArrayList<MoreAppItem> apps;

    public MoreAppsAdapter(Activity context,
                             ArrayList<MoreAppItem> items) {
        super(context, R.layout.listview_item_more_apps, items);
        this.activity = context;
        this.apps = items;
        // Must happen before bindView calls displayImage, which uses this singleton.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
    }

    private View bindView(int position, View convertView, ViewGroup parent){
        MoreAppItem item = this.apps.get(position);
        MoreAppsViewHolder holder;
        // A new row is inflated and its views are looked up once, then kept in the holder for
        // reuse.
        if (convertView == null) {
            LayoutInflater inflater = this.activity.getLayoutInflater();

            convertView = inflater.inflate(R.layout.listview_item_more_apps, null);
            holder = new MoreAppsViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.txt_name);
            holder.categoryText = (TextView) convertView.findViewById(R.id.txt_category);
            holder.iconView = (ImageView) convertView.findViewById(R.id.img);

            convertView.setTag(holder);

        } else {
            holder = (MoreAppsViewHolder) convertView.getTag();
        }

        // Loads the icon asynchronously from its URL into the row's image view, using the shared
        // display options held by AppConfig.
        ImageLoader.getInstance().displayImage(item.iconUrl, holder.iconView, AppConfig.getInstance().imageOptions);
        holder.nameText.setText(item.name);
        holder.categoryText.setText(item.category);

        return convertView;
    }


    @Override
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {
        // The dropdown uses the same row layout, so in a spinner the open list matches the closed
        // view.
        return bindView(position, convertView, parent);
    }

    @Override
    public int getCount() {
        return this.apps.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent);
    }


    private class MoreAppsViewHolder {
        public ImageView iconView;
        public TextView nameText;
        public TextView categoryText;
    }



}

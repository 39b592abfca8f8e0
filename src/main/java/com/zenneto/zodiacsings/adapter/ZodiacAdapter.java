/*
 * Renders Itemlist entries as grid cells, each with an icon loaded from assets, a name and a
 * description. Recycled cells reuse the three child views cached in a ViewHolder, and the icon
 * path is built from the lowercased name.
 */
package com.zenneto.zodiacsings.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenneto.zodiacsings.R;
import com.zenneto.zodiacsings.model.Itemlist;
import com.zenneto.zodiacsings.utils.SmartImage;

import java.util.ArrayList;

public class ZodiacAdapter extends BaseAdapter {

    private LayoutInflater l_Inflater;
    /**
     * Static, so all ZodiacAdapter instances share one list, and each new adapter replaces the
     * list the others read.
     */
    private static ArrayList<Itemlist> itemList;
    private Context mContext;
    SmartImage smartImage = new SmartImage();

    public ZodiacAdapter(Context context, ArrayList<Itemlist> results) {
        mContext = context;
        itemList = results;
        l_Inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return itemList.size();
    }

    public Object getItem(int position) {
        return itemList.get(position);
    }

    /**
     * The position itself serves as the id, so ids run from 0 to count minus one.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new cell is inflated only when there is none to reuse; otherwise the holder stored in
        // the cell's tag supplies its views.
        if (convertView == null) {
            convertView = l_Inflater.inflate(R.layout.item_zodiac, null);
            holder = new ViewHolder();
            holder.itemImage = convertView.findViewById(R.id.iv_item_zodiac);
            holder.tv_name_zodiac = convertView.findViewById(R.id.tv_name_zodiac);
            holder.tv_des_zodiac = convertView.findViewById(R.id.tv_des_zodiac);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String name = itemList.get(position).getName();
        // The lowercased name builds the asset path, so "Capricorn" loads
        // "zodiac/icn_capricorn.png", while the displayed name keeps its original case.
        name = name.toLowerCase();

        holder.itemImage.setImageBitmap(smartImage.getBitmapFromAsset(mContext,"zodiac/icn_"+name+".png"));
        holder.tv_name_zodiac.setText(itemList.get(position).getName());
        holder.tv_des_zodiac.setText(itemList.get(position).getItemDescription());
        return convertView;
    }

    static class ViewHolder {
        ImageView itemImage;
        TextView tv_name_zodiac;
        TextView tv_des_zodiac;
    }
}

/*
 * Adapts BreakingNew items to single-text rows. A row is styled as a header when its text equals
 * an entry of BreakingNewsFragment.arrTime.
 */
package com.zenneto.zodiacsings.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zenneto.zodiacsings.R;
import com.zenneto.zodiacsings.fragment.BreakingNewsFragment;
import com.zenneto.zodiacsings.model.BreakingNew;

import java.util.ArrayList;

/**
 * Rows and the row count both come from the private copy mLstBreaking, which updateList
 * replaces.
 */
public class BreakingAdapter extends ArrayAdapter<BreakingNew> {
    Context mContext;
    ArrayList<BreakingNew> mLstBreaking = new ArrayList<BreakingNew>();

    public BreakingAdapter(Context context, int resource, ArrayList<BreakingNew> objects) {
        super(context, resource, objects);
        mContext = context;
        // A new ArrayList is made so later changes to the caller's list do not reach the adapter
        // until updateList is called.
        mLstBreaking = new ArrayList<BreakingNew>(objects);
    }

    /**
     * Clearing before adding makes the rows exactly the new list, and notifyDataSetChanged makes
     * the attached view redraw with the new count.
     */
    public void updateList(ArrayList<BreakingNew> newlist) {
        mLstBreaking.clear();
        mLstBreaking.addAll(newlist);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mLstBreaking.size();
    }

    @Override
    public BreakingNew getItem(int position) {
        return mLstBreaking.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on every call, so header styling set below never carries over to
        // a row that is not a time header; false leaves attaching the row to the list itself.
        View rowView = inflater.inflate(R.layout.item_breaking, parent, false);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.tvcontent = rowView.findViewById(R.id.tvcontent);
        rowView.setTag(viewHolder);

        final BreakingNew bn = mLstBreaking.get(position);
        viewHolder.tvcontent.setText(bn.getContent());

        // Rows whose text matches a time header are styled as section headers
        for (int i = 0; i < BreakingNewsFragment.arrTime.size(); i++) {
            if (viewHolder.tvcontent.getText().toString().equals(BreakingNewsFragment.arrTime.get(i))) {
                viewHolder.tvcontent.setBackgroundResource(R.color.bg_bottombar);
                viewHolder.tvcontent.setTextColor(mContext.getResources().getColor(R.color.white));
                viewHolder.tvcontent.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
            }
        }

        return rowView;
    }

    static class ViewHolder {
        TextView tvcontent;
    }
}

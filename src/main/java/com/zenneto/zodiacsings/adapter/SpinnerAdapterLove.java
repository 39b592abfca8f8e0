/*
 * Binds sign objects into a spinner: the framework's simple spinner layouts build each row, and
 * withName then overwrites that row's text with the object's name, both for the closed spinner and
 * for its drop-down list.
 */
package com.zenneto.zodiacsings.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zenneto.zodiacsings.model.SpinnerObjectLove;

import java.util.ArrayList;

/**
 * Shows each sign's name in the love spinners.
 */
public class SpinnerAdapterLove extends ArrayAdapter<SpinnerObjectLove> {

    public SpinnerAdapterLove(Context context, ArrayList<SpinnerObjectLove> objects) {
        // Both framework layouts have a TextView as their root view, and the cast in withName
        // depends on that.
        super(context, android.R.layout.simple_spinner_item, objects);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return withName(position, super.getView(position, convertView, parent));
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return withName(position, super.getDropDownView(position, convertView, parent));
    }

    /**
     * super has already set the text from toString(), so this replaces it with getName() and the
     * row text does not depend on toString.
     */
    private View withName(int position, View view) {
        ((TextView) view).setText(getItem(position).getName());
        return view;
    }
}

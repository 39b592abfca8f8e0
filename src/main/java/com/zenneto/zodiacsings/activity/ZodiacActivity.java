/*
 * Shows a grid of the twelve zodiac signs; once a sign is chosen, stores its id and names in the
 * static fields of Defi and starts MainActivity. initData first reads a saved preference under
 * "key1". If one exists, the sign is taken from it and MainActivity starts at once, before the
 * grid is filled. Otherwise, or when the user comes back, tapping a grid cell sets the same Defi
 * fields from the tapped Itemlist. putData supplies the items and ZodiacAdapter draws them.
 */
package com.zenneto.zodiacsings.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.zenneto.zodiacsings.R;
import com.zenneto.zodiacsings.adapter.ZodiacAdapter;
import com.zenneto.zodiacsings.model.Itemlist;
import com.zenneto.zodiacsings.utils.Defi;
import com.zenneto.zodiacsings.utils.PreferenceUtil;

import java.util.ArrayList;

public class ZodiacActivity extends Activity {
    private GridView gvZodiac;
    private TextView tv_title;

    /**
     * Holds the saved "key1" value; empty means no sign has been saved.
     */
    String myPreZodiac = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zodiac);
        initUI();
        initData();
    }

    private void initUI() {
        gvZodiac = findViewById(R.id.gvZodiac);
        tv_title = findViewById(R.id.tv_title);
    }

    private void initData() {
        // The empty default sends a missing preference down the same path as an empty one.
        myPreZodiac = PreferenceUtil.getPreference(this, "key1", "");
        if (!myPreZodiac.equals("")) {
            // Saved value has the form "<id>-<name>"
            String[] listZodiac = myPreZodiac.split("-");
            Defi.id_hs = listZodiac[0];
            String name = listZodiac[1];
            name = name.toLowerCase();
            Defi.zodiac_name = name;
            Defi.zodiac_name_upper = name.toUpperCase();
            // The grid is still built after this call, so it is ready when the user returns to
            // this activity.
            openHoroscope();
        }
        tv_title.setText(getResources().getString(R.string.zodiac_choose));
        ArrayList<Itemlist> image_details = putData();
        gvZodiac.setAdapter(new ZodiacAdapter(this, image_details));
        gvZodiac.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Itemlist listdata = (Itemlist) parent.getItemAtPosition(position);
                // The image number set in putData becomes the id; tapping Aquarius gives id_hs
                // "1", zodiac_name "aquarius" and zodiac_name_upper "AQUARIUS".
                Defi.id_hs = String.valueOf(listdata.getImageNumber());
                String name = listdata.getName();
                name = name.toLowerCase();
                Defi.zodiac_name = name;
                Defi.zodiac_name_upper = name.toUpperCase();
                openHoroscope();
            }
        });
    }

    /**
     * Builds the twelve signs in a fixed order starting at Aquarius, numbered 1 to 12, each with a
     * month/day range as its description. The name also picks the icon file in ZodiacAdapter, and
     * the number becomes Defi.id_hs on tap. Changing either one changes the icon shown or the id
     * stored.
     */
    private ArrayList<Itemlist> putData() {
        final ArrayList<Itemlist> results = new ArrayList<>();
        Itemlist item_details = new Itemlist();
        item_details.setName("Aquarius");
        item_details.setItemDescription("01/20 - 02/18");
        item_details.setImageNumber(1);
        results.add(item_details);

        item_details = new Itemlist();
        item_details.setName("Pisces");
        item_details.setItemDescription("02/19 - 03/20");
        item_details.setImageNumber(2);
        results.add(item_details);

        item_details = new Itemlist();
        item_details.setName("Aries");
        item_details.setItemDescription("03/21 - 04/19");
        item_details.setImageNumber(3);
        results.add(item_details);

        item_details = new Itemlist();
        item_details.setName("Taurus");
        item_details.setItemDescription("04/20 - 05/20");
        item_details.setImageNumber(4);
        results.add(item_details);

        item_details = new Itemlist();
        item_details.setName("Gemini");
        item_details.setItemDescription("05/21 - 06/20");
        item_details.setImageNumber(5);
        results.add(item_details);

        item_details = new Itemlist();
        item_details.setName("Cancer");
        item_details.setItemDescription("06/21 - 07/22");
        item_details.setImageNumber(6);
        results.add(item_details);

        item_details = new Itemlist();
        item_details.setName("Leo");
        item_details.setItemDescription("07/23 - 08/22");
        item_details.setImageNumber(7);
        results.add(item_details);

        item_details = new Itemlist();
        item_details.setName("Virgo");
        item_details.setItemDescription("08/23 - 09/22");
        item_details.setImageNumber(8);
        results.add(item_details);

        item_details = new Itemlist();
        item_details.setName("Libra");
        item_details.setItemDescription("09/23 - 10/22");
        item_details.setImageNumber(9);
        results.add(item_details);

        item_details = new Itemlist();
        item_details.setName("Scorpio");
        item_details.setItemDescription("10/23 - 11/21");
        item_details.setImageNumber(10);
        results.add(item_details);

        item_details = new Itemlist();
        item_details.setName("Sagittarius");
        item_details.setItemDescription("11/22 - 12/21");
        item_details.setImageNumber(11);
        results.add(item_details);

        item_details = new Itemlist();
        item_details.setName("Capricorn");
        item_details.setItemDescription("12/22 - 01/19");
        item_details.setImageNumber(12);
        results.add(item_details);


        return results;
    }

    /**
     * Starts MainActivity without finishing this one, so Back returns to the grid.
     */
    private void openHoroscope() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

}

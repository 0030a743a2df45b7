package com.qz.video.activity.list;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.qz.video.app.YZBApplication;
import com.qz.video.base.BaseActivity;

/**
 * Picks the country calling code of the phone number on the login and register screens: the
 * chosen code ("+86" ...) is stored as "countryCode" in the app preferences, where those screens
 * read it back when this one returns RESULT_OK.
 */
public class CountryCodeListActivity extends BaseActivity {
    private static final String[][] COUNTRIES = {
            {"中国大陆", "+86"}, {"中国香港", "+852"}, {"中国澳门", "+853"}, {"中国台湾", "+886"},
            {"United States / Canada", "+1"}, {"United Kingdom", "+44"}, {"日本", "+81"}, {"한국", "+82"},
            {"Singapore", "+65"}, {"Malaysia", "+60"}, {"Australia", "+61"}, {"Deutschland", "+49"},
            {"France", "+33"}, {"ไทย", "+66"}, {"Việt Nam", "+84"}, {"Indonesia", "+62"}, {"Philippines", "+63"}};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] items = new String[COUNTRIES.length];
        for (int i = 0; i < COUNTRIES.length; i++) {
            items[i] = COUNTRIES[i][0] + "  " + COUNTRIES[i][1];
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            YZBApplication.getPrefs().putString("countryCode", COUNTRIES[position][1]);
            setResult(RESULT_OK);
            finish();
        });
        setContentView(listView);
    }
}

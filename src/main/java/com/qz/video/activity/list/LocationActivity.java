/*
 * Lets the user pick a province and city from a bundled JSON asset, or a single "not known"
 * option, and hands the chosen text back to the caller as the activity result. The asset is parsed
 * on a background runner into a two-level Region tree, sorted by pinyin, and a message to the
 * main-thread handler then builds both adapters and shows the province list. Taps on either list
 * or on the "not known" row update the shared fields selectedProvince, selectedCity and
 * notKnownSelected. Save reads those fields, builds the location string, and finishes with
 * RESULT_OK.
 */
package com.qz.video.activity.list;

import android.app.Activity;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.qz.video.base.BaseActivity;
import com.qz.video.utils.PinyinHelper;
import com.qz.video.utils.ToastUtils;
import com.qz.video.utils.thread.BackgroundTaskRunner;
import com.rose.lily.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Bound to the main looper so the background parse can post its outcome and the views are only
     * touched on the UI thread: what 1 means success and what 2 means failure.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // initAdapters must come first, because showProvinces attaches provinceAdapter
                    // to the list.
                    initAdapters();
                    showProvinces();
                    break;
                case 2:
                    ToastUtils.showToast(LocationActivity.this, "初始化失败，请重新启动");
                    break;
            }
        }
    };
    private View statusView;
    View backButton;
    View saveButton;
    ViewGroup notKnownLayout;
    ImageView notKnownIcon;
    TextView notKnownText;


    ListView provinceList;
    CityAdapter provinceAdapter;
    ListView cityList;
    CityAdapter cityAdapter;
    List<Region> provinces;
    JSONArray citiesJson;
    /**
     * Shared by PinyinComparator for sorting and by CityAdapter for each row's leading letter.
     */
    private PinyinHelper pinyinHelper = PinyinHelper.getInstance();
    private PinyinComparator pinyinComparator = new PinyinComparator();
    /**
     * Index -1 means nothing is selected; selectedCity indexes the cities of the province at
     * selectedProvince.
     */
    int selectedProvince = -1;
    int selectedCity = -1;
    /**
     * Kept exclusive with the province and city selection: turning it on clears both indices, and
     * a tap on either list turns it off.
     */
    boolean notKnownSelected = false;
    private int locationType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        setupStatusBar();
        statusView = findViewById(R.id.status_view);
        setStatusHeight(statusView);
        initView();
        // Runs after initView because the success message fills views that initView looks up.
        loadCityData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops any parse result message still queued, so it is not handled after the activity
            // is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void loadCityData() {
        // Reading and parsing the asset happen off the main thread; provinces and citiesJson are
        // written there and read on the main thread only after message 1 arrives.
        BackgroundTaskRunner.getInstance().execute(() -> {
            parseCityData();
        });
    }

    void initView() {

        provinceList = findViewById(R.id.lv_show_location_province);
        cityList = findViewById(R.id.lv_show_location_city);
        backButton = findViewById(R.id.iv_location_back);
        saveButton = findViewById(R.id.btn_location_save);
        notKnownIcon = findViewById(R.id.iv_location_not_known);
        notKnownText = findViewById(R.id.tv_location_not_known);
        notKnownLayout = findViewById(R.id.layout_location_not_known);

        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        notKnownLayout.setOnClickListener(this);

        provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (notKnownSelected) {
                    notKnownSelected = false;
                    updateNotKnownState();
                }
                provinceAdapter.setSelectedIndex(i);
                provinceAdapter.notifyDataSetChanged();
                // Only a different province clears the city and greys the save button. Example:
                // with province 3 and city 5 chosen, tapping province 3 again keeps city 5
                // highlighted and save stays enabled.
                if (selectedProvince != i) {
                    cityAdapter.setSelectedIndex(-1);
                    selectedProvince = i;
                    selectedCity = -1;
                    setSaveEnabled(false);
                }
                // Swaps the city adapter's items to this province's cities and shows the city
                // list.
                showCities();
            }
        });
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (notKnownSelected) {
                    notKnownSelected = false;
                    updateNotKnownState();
                }
                setSaveEnabled(true);
                // The index is relative to the current province's city list, which is how
                // confirmSelection looks it up.
                selectedCity = i;
                cityAdapter.setSelectedIndex(i);
                cityAdapter.notifyDataSetChanged();
            }
        });

        // A type of 1 hides the "not known" row, so only a real province and city can be returned.
        locationType = getIntent().getIntExtra("type", 0);
        if (locationType == 1) {
            notKnownLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_location_back:
                finish();
                break;
            case R.id.btn_location_save:
                confirmSelection();
                break;
            case R.id.layout_location_not_known:
                // Turning the option off leaves nothing selected, so save stays grey until a city
                // is tapped.
                notKnownSelected = !notKnownSelected;
                updateNotKnownState();
                break;

        }
    }

    void resetSelection() {
        selectedProvince = -1;
        selectedCity = -1;
        // The adapters are null if "not known" is tapped before parsing has finished, so only the
        // indices are cleared then.
        if (provinceAdapter != null && cityAdapter != null) {
            provinceAdapter.setSelectedIndex(selectedProvince);
            provinceAdapter.notifyDataSetChanged();
            cityAdapter.setSelectedIndex(selectedCity);
            cityAdapter.notifyDataSetChanged();
        }
        provinceList.setVisibility(View.VISIBLE);
        cityList.setVisibility(View.GONE);
    }


    /**
     * Only the look of the button changes; clicks still reach confirmSelection, which does its own
     * check.
     */
    void setSaveEnabled(boolean b) {
        if (b) {
            saveButton.setBackground(getResources().getDrawable(R.drawable.shape_location_save_enable));
        } else {
            saveButton.setBackground(getResources().getDrawable(R.drawable.shape_location_save_unable));
        }
    }

    void initAdapters() {
        provinceAdapter = new CityAdapter(provinces, 0);
        // The city adapter starts with the first province's cities, so at least one province is
        // required; get(0) on an empty list throws IndexOutOfBoundsException.
        cityAdapter = new CityAdapter(provinces.get(0).getCities(), 1);
    }

    void confirmSelection() {
        // Both indices must be set unless "not known" is chosen; otherwise a toast is shown and
        // nothing is returned.
        if (!notKnownSelected && (selectedProvince <= -1 || selectedCity <= -1)) {
            ToastUtils.showToast(this, "请选择城市");
            return;
        }

        String location = getResources().getString(R.string.not_known_planet);
        if (!notKnownSelected) {
            // Province and city names are joined by one space, e.g. "A" and "B" give "A B"; the
            // result is put on the launching intent under "extra_select_location".
            location = provinces.get(selectedProvince).getName() + " "
                    + provinces.get(selectedProvince).getCities().get(selectedCity).getName();
        }
        setResult(Activity.RESULT_OK, getIntent().putExtra("extra_select_location", location));
        finish();
    }

    void updateNotKnownState() {
        // Save is enabled exactly when the option is on.
        setSaveEnabled(notKnownSelected);
        if (notKnownSelected) {
            notKnownLayout.setBackgroundColor(getResources().getColor(R.color.color_item_location_selected));
            notKnownIcon.setVisibility(View.VISIBLE);
            notKnownText.setTextColor(getResources().getColor(R.color.colorLocationChecked));
            resetSelection();
        } else {
            notKnownLayout.setBackgroundColor(getResources().getColor(R.color.white));
            notKnownIcon.setVisibility(View.INVISIBLE);
            notKnownText.setTextColor(getResources().getColor(R.color.colorLocationUnchecked));
        }
    }

    void showCities() {
        // Skipped until a province has been tapped.
        if (selectedProvince >= 0) {
            cityAdapter.setItems(provinces.get(selectedProvince).getCities());
            cityList.setAdapter(cityAdapter);
            cityList.setVisibility(View.VISIBLE);
        }
    }

    void showProvinces() {
        provinceList.setAdapter(provinceAdapter);
        provinceList.setVisibility(View.VISIBLE);
        cityList.setVisibility(View.GONE);
    }

    /**
     * Expects a JSON array of objects, each with a "name" string and a "cities" array of strings.
     * Lines are joined without separators before parsing, then provinces become level 1 and cities
     * level 2, both with index -1.
     */
    private void parseCityData() {
        provinces = new ArrayList<>();
        StringBuilder jsonData = new StringBuilder();
        AssetManager assetManager = getAssets();
        try (BufferedReader buf = new BufferedReader(new InputStreamReader(
                    assetManager.open("cities2.json")))) {
            String jsonLine;
            while ((jsonLine = buf.readLine()) != null) {
                jsonData.append(jsonLine);
            }
        } catch (IOException e) {
            handler.sendEmptyMessage(2);
            e.printStackTrace();
        }
        try {
            citiesJson = new JSONArray(jsonData.toString());
            List<Region> cities = new ArrayList<>();
            for (int i = 0; i < citiesJson.length(); i ++) {
                JSONObject province = citiesJson.getJSONObject(i);
                Region p = new Region(province.getString("name"), -1, 1);
                JSONArray jsonCities = province.getJSONArray("cities");
                for (int j = 0; j < jsonCities.length(); j ++) {
                    String city = (String) jsonCities.get(j);
                    cities.add(new Region(city, -1, 2));
                }
                p.setCities(cities);
                // A fresh list for each province, so the next province's cities are not added to
                // the list just given to p.
                cities = new ArrayList<>();
                provinces.add(p);
            }
            // Provinces are sorted first, then each city list on its own, so both columns appear
            // in pinyin order.
            Collections.sort(provinces, pinyinComparator);
            for (int i = 0; i < provinces.size(); i ++) {
                Collections.sort(provinces.get(i).getCities(), pinyinComparator);
            }
            handler.sendEmptyMessage(1);
        } catch (JSONException e) {
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * A node in the province and city tree; a city's own cities list stays empty.
     */
    class Region {
        int index;
        String name;
        int level;
        List<Region> cities;

        public Region(String name, int index, int level){
            this.name = name;
            this.index = index;
            this.level = level;
            this.cities = new ArrayList<>();
        }

        public List<Region> getCities() {
            return cities;
        }

        public String getName() {
            return name;
        }

        public void setCities(List<Region> cities) {
            this.cities = cities;
        }
    }

    /**
     * Shared by both columns. selectedIndex -1 highlights no row, and a nonzero showConfirm (1 for
     * cities, 0 for provinces) also shows the check icon on the selected row.
     */
    class CityAdapter extends BaseAdapter {
        private int selectedIndex = -1;
        private List<Region> items;
        private int showConfirm = 0;
        public CityAdapter(List<Region> items, int showConfirm) {
            super();
            this.items = items;
            this.showConfirm = showConfirm;
        }

        public void setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
        }

        /**
         * Does not notify; showCities re-sets the adapter on the list, which makes it redraw.
         */
        public void setItems(List<Region> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // Recycled rows keep their ViewHolder in the tag, so the branches below must reset
            // colour, background and icon every time or an old highlight would carry over.
            if (view == null) {
                view = LayoutInflater.from(LocationActivity.this).inflate(R.layout.
                        item_select_location, null);
                viewHolder = new ViewHolder();
                viewHolder.rootView = view.findViewById(R.id.rl_item_location);
                viewHolder.firstCharView = view.findViewById(R.id.tv_location_item_first_char);
                viewHolder.nameView = view.findViewById(R.id.tv_location_item_name);
                viewHolder.confirmIcon = view.findViewById(R.id.iv_location_item_confirm);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            // The leading letter is the first character of the name's pinyin.
            viewHolder.firstCharView.setText(pinyinHelper.getPinyin(items.get(i).getName()).charAt(0) + "");
            viewHolder.nameView.setText(items.get(i).getName());
            if (i == selectedIndex) {
                viewHolder.nameView.setTextColor(getResources().getColor(R.color.colorLocationChecked));
                if (showConfirm != 0) {
                    viewHolder.confirmIcon.setVisibility(View.VISIBLE);
                }
                viewHolder.rootView.setBackgroundColor(getResources().getColor(R.color.color_item_location_selected));
            } else {
                viewHolder.nameView.setTextColor(getResources().getColor(R.color.colorLocationUnchecked));
                viewHolder.confirmIcon.setVisibility(View.INVISIBLE);
                viewHolder.rootView.setBackgroundColor(getResources().getColor(R.color.white));
            }
            return view;
        }
    }

    class ViewHolder {
        View rootView;
        TextView firstCharView;
        TextView nameView;
        ImageView confirmIcon;
    }

    /**
     * Orders regions by String.compareTo on their full pinyin, which is lexicographic and
     * case-sensitive.
     */
    class PinyinComparator implements Comparator<Region> {

        @Override
        public int compare(Region item1, Region item2) {
            String pinyin1 = pinyinHelper.getPinyin(item1.getName());
            String pinyin2 = pinyinHelper.getPinyin(item2.getName());
            return pinyin1.compareTo(pinyin2);
        }
    }
}

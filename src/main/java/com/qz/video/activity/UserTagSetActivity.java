/*
 * Lets the user pick up to five interest tags from a server list and hands the choice back to the
 * launching screen. initView splits the caller's comma-separated id and name extras into the
 * selectedTagIds and selectedTagNames lists. loadData fetches every tag into allTagIds and
 * allTagNames, then builds the KeywordsFlow. A tap on a keyword toggles it in both selected lists.
 * The confirm button or the complete menu item joins the lists back into comma strings on the
 * intent and finishes with RESULT_OK.
 */
package com.qz.video.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvedor.sdk.network.observer.NetworkObserver;
import com.lorvedor.sdk.network.response.BaseResponse;
import com.talteren.network.bean.TagEntity;
import com.talteren.network.bean.TagEntityArray;
import com.talteren.network.repository.appgw.AppgwRepository;
import com.qz.video.base.BaseActivity;
import com.qz.video.utils.ToastUtils;
import com.qz.video.view.KeywordsFlow;
import com.rose.lily.R;

import java.util.ArrayList;
import java.util.List;

import com.brivatix.common.util.ToastHelper;

public class UserTagSetActivity extends BaseActivity {

    /**
     * Each id list is paired with its name list. In the all-tag pair, index i of one matches index
     * i of the other. Each tap adds to or removes from both selected lists together.
     */
    private List<String> allTagIds = new ArrayList<>();
    private List<String> selectedTagNames = new ArrayList<>();
    private List<String> selectedTagIds = new ArrayList<>();
    private List<String> allTagNames = new ArrayList<>();
    private KeywordsFlow keywordsFlow;

    private void initView() {
        findViewById(R.id.close_iv).setOnClickListener(v -> onCloseClick(v));
        ((TextView) findViewById(R.id.common_custom_title_tv)).setText(R.string.interest);
        ((TextView) findViewById(R.id.add_option_tv)).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.add_option_tv)).setText("确定");
        ((TextView) findViewById(R.id.add_option_tv)).setOnClickListener(v -> onConfirmClick(v));

        keywordsFlow = findViewById(R.id.key_words_flow);
        // Tapping this area rebuilds the keyword flow from whatever the tag lists hold at that
        // moment.
        findViewById(R.id.interest_ll).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setupKeywordsFlow();
            }
        });

        String userTagListId = getIntent().getStringExtra("extra_user_tag_list_id");
        if (!TextUtils.isEmpty(userTagListId)) {
            // The pattern \s* removes every whitespace character, so an extra of "1, 2" becomes
            // "1,2" before it is split.
            userTagListId = userTagListId.replaceAll("\\s*", "");
        }
        String userTagListName = getIntent().getStringExtra("extra_user_tag_list_name");
        if (!TextUtils.isEmpty(userTagListName)) {
            userTagListName = userTagListName.replaceAll("\\s*", "");
        }
        if (!TextUtils.isEmpty(userTagListId) && !TextUtils.isEmpty(userTagListName)) {
            // Both strings are indexed by the same i, so the name extra needs at least as many
            // comma entries as the id extra. For example, ids "3,7" with names "a,b" give the
            // pairs (3,a) and (7,b).
            for (int i = 0; i < userTagListId.split(",").length; i++) {
                selectedTagIds.add(userTagListId.split(",")[i]);
                selectedTagNames.add(userTagListName.split(",")[i]);
            }
        }
    }

    private static void populateKeywordsFlow(KeywordsFlow keywordsFlow, List allTagNames, List allTagIds, List selectedTagIds) {
        keywordsFlow.setKeywords(allTagNames, allTagIds, selectedTagIds);
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void onConfirmClick(View view) {
        Intent intent = getIntent();
        // List.toString gives "[a, b]". Removing the brackets and then all whitespace leaves
        // "a,b", the same format initView parses. An empty selection yields "".
        String name = selectedTagNames.toString().replaceAll("\\[", "").replaceAll("\\]", "");
        String id = selectedTagIds.toString().replaceAll("\\[", "").replaceAll("\\]", "");
        name = name.replaceAll("\\s*", "");
        id = id.replaceAll("\\s*", "");
        intent.putExtra("extra_user_tag_list_name", name);
        intent.putExtra("extra_user_tag_list_id", id);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void setupKeywordsFlow() {
        keywordsFlow.setDuration(800L);
        keywordsFlow.setOnItemClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A tap is matched by the view's id as a string. It only finds a tag whose keyword
                // view carries that tag id as its view id.
                String name = ((TextView) v).getText().toString();
                name = name.replaceAll("\\s*", "");
                String id = v.getId() + "";
                id = id.replaceAll("\\s*", "");
                // The selected state is shown by a multiply color filter on the keyword's
                // GradientDrawable background, which is cleared again on deselect.
                GradientDrawable myGrad = (GradientDrawable) v.getBackground();
                if (selectedTagIds.contains(id)) {
                    myGrad.clearColorFilter();
                    selectedTagNames.remove(name);
                    selectedTagIds.remove(id);
                } else {
                    // Deselecting is checked first, so it always works. A sixth selection is
                    // refused with a toast and leaves that tag unmarked.
                    if (selectedTagNames.size() >= 5) {
                        ToastUtils.show(UserTagSetActivity.this, getString(R.string.msg_user_set_tag));
                        return;
                    }
                    myGrad.setColorFilter(getResources().getColor(R.color.action_bar_title_indicator_selected), PorterDuff.Mode.MULTIPLY);
                    // A lone empty name or a lone id "0" taken over from the caller counts as no
                    // selection and is dropped before the first real tag is added. For example,
                    // ids ["0"] followed by a tap on 12 gives ["12"].
                    if ((selectedTagNames.size() == 1 && selectedTagNames.get(0).equals("")) || (selectedTagIds.size() == 1 && selectedTagIds.get(0).equals("0"))) {
                        selectedTagIds.clear();
                        selectedTagNames.clear();
                    }
                    selectedTagNames.add(name);
                    selectedTagIds.add(id);
                }
            }
        });
        // The live lists are passed rather than copies, so the flow sees the current selection
        // when it marks keywords.
        populateKeywordsFlow(keywordsFlow, allTagNames, allTagIds, selectedTagIds);
        keywordsFlow.setLayoutMode(1);
    }

    protected void loadData() {
        AppgwRepository.INSTANCE.getUserTagList().subscribe(new NetworkObserver<TagEntityArray>() {
            @Override
            public void onFail(@Nullable BaseResponse<TagEntityArray> response) {
                // A failure with no response body shows nothing. Otherwise the server message is
                // shown.
                if (response == null) {
                    return;
                }
                ToastHelper.showMessage(response.getMessage());
            }

            @Override
            public void onSuccess(@Nullable TagEntityArray data) {
                if (data != null) {
                    List<TagEntity> tagEntityList = data.getTags();
                    // Clearing first makes a repeated load replace the tag lists rather than
                    // append to them.
                    allTagNames.clear();
                    allTagIds.clear();
                    for (int i = 0; i < tagEntityList.size(); i++) {
                        String tagName = tagEntityList.get(i).getTagname();
                        int tagId = tagEntityList.get(i).getTagid();
                        allTagNames.add(tagName);
                        allTagIds.add(tagId + "");
                    }
                    // Until this runs, the all-tag lists are empty, so tapping interest_ll any
                    // earlier builds a flow with no keywords.
                    setupKeywordsFlow();
                }
            }

            @Override
            public void onOtherError(@NonNull Throwable e) {
                String message = e.getMessage();
                // Falls back to the throwable's toString when it carries no message.
                ToastHelper.showMessage(TextUtils.isEmpty(message) ? e.toString() : message);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interest_tag);
        // initView must run first because it assigns keywordsFlow and fills the selected lists
        // that the load callback later relies on.
        initView();
        loadData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //Menu inflating
        getMenuInflater().inflate(R.menu.complete, menu);
        MenuItem completeItem = menu.findItem(R.id.menu_complete);
        completeItem.setTitle(R.string.complete);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_complete) {
            Intent intent = getIntent();
            // Builds the same comma-joined result as onConfirmClick, using the same bracket and
            // whitespace stripping.
            String name = selectedTagNames.toString().replaceAll("\\[", "").replaceAll("\\]", "");
            String tagId = selectedTagIds.toString().replaceAll("\\[", "").replaceAll("\\]", "");
            name = name.replaceAll("\\s*", "");
            tagId = tagId.replaceAll("\\s*", "");
            intent.putExtra("extra_user_tag_list_name", name);
            intent.putExtra("extra_user_tag_list_id", tagId);
            setResult(RESULT_OK, intent);
            finish();
        }
        // The superclass still receives every item, including the completed one after finish.
        return super.onOptionsItemSelected(item);
    }
}

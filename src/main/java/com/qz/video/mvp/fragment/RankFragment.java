/*
 * Hosts four rank tabs as child RankDetailsFragments in one container, with the types "weekall",
 * "monthall", "yearall" and "all". The children are tagged "0" to "3" by tab index and are created
 * on first selection; a child found under its tag, for example after the fragment is recreated, is
 * reused. Switching tabs shows the chosen child, hides the one at lastIndex and restyles the two
 * radio buttons. The weekCheck and monthCheck views act as an income or consume switch. Clicking
 * one posts a shared IncomeToggleEvent that every registered child receives, and new children take
 * the current state from weekCheck.isSelected(). onCreateView must fill the view fields before
 * onActivityCreated wires the listeners.
 */
package com.qz.video.mvp.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.qz.video.base.mvp.EmptyFragment;
import com.qz.video.mvp.event.IncomeToggleEvent;
import com.rose.lily.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RankFragment extends EmptyFragment implements View.OnClickListener {

    TextView weekCheck, monthCheck;
    /**
     * The slot index equals the tab index and the fragment tag; a slot stays null until its tab is
     * first opened.
     */
    Fragment[] fragments = new Fragment[4];
    RadioGroup tabGroup;
    FrameLayout fragmentContainer;
    List<RadioButton> radioButtons;
    /**
     * Both start at 0, so tab 0 is shown first; lastIndex is always the visible child that the
     * next switch hides.
     */
    int selectedIndex, lastIndex;
    /**
     * Set only for tabs 1 to 3; tab 0 needs none because its child is added in onActivityCreated.
     */
    String selectedType;
    IncomeToggleEvent incomeEvent;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Selected weekCheck means income, matching the showInCome default of new children.
        weekCheck.setSelected(true);
        // Tab 0 is created here with type "weekall", unless restored, and is the first visible tab.
        fragments[0] = getChildFragmentManager().findFragmentByTag("0");
        if (fragments[0] == null) {
            fragments[0] = RankDetailsFragment.newInstance("weekall", weekCheck.isSelected());
            getChildFragmentManager().beginTransaction().add(R.id.fragment_layout, fragments[0], "0").show(fragments[0]).commit();
        }
        // The selected tab gets a bold typeface at size 18; on a switch the previous tab goes back
        // to the default typeface at size 14.
        radioButtons.get(selectedIndex).setTypeface(Typeface.DEFAULT_BOLD);
        radioButtons.get(selectedIndex).setTextSize(18);
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio1) {
                    selectedIndex = 0;
                } else if (checkedId == R.id.radio2) {
                    selectedIndex = 1;
                    selectedType = "monthall";
                } else if (checkedId == R.id.radio3) {
                    selectedIndex = 2;
                    selectedType = "yearall";
                } else if (checkedId == R.id.radio4) {
                    selectedIndex = 3;
                    selectedType = "all";
                }
                // Checking the already visible tab does nothing.
                if (selectedIndex != lastIndex) {
                    // Looks up by tag first, because the child manager may still hold a restored
                    // child that the array does not.
                    Fragment selectedFragment = getChildFragmentManager().findFragmentByTag("" + selectedIndex);
                    fragments[selectedIndex] = selectedFragment;
                    if (selectedFragment == null) {
                        // Passes the current toggle state so the new tab opens on the same list as
                        // the others.
                        fragments[selectedIndex] = RankDetailsFragment.newInstance(selectedType, weekCheck.isSelected());
                        // The add and the later show are separate commits on the same manager, so
                        // they run in order and the show finds the added child.
                        getChildFragmentManager().beginTransaction().add(R.id.fragment_layout, fragments[selectedIndex], "" + selectedIndex).commit();
                    }
                    // Hiding the previous child keeps only one list visible in the shared
                    // container. For example, going from tab 0 to tab 2 shows "2", hides "0" and
                    // sets lastIndex to 2.
                    getChildFragmentManager().beginTransaction().show(fragments[selectedIndex]).hide(fragments[lastIndex]).commit();
                    radioButtons.get(selectedIndex).setTextSize(18);
                    radioButtons.get(selectedIndex).setTypeface(Typeface.DEFAULT_BOLD);
                    radioButtons.get(lastIndex).setTypeface(Typeface.DEFAULT);
                    radioButtons.get(lastIndex).setTextSize(14);
                    lastIndex = selectedIndex;
                }
            }
        });
        weekCheck.setOnClickListener(this);
        monthCheck.setOnClickListener(this);
        // One event object is reused, and isIncome is set before each post.
        incomeEvent = new IncomeToggleEvent();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.check1) {
            // A click on the already-selected option returns early, so no duplicate event is
            // posted.
            if (weekCheck.isSelected()) {
                return;
            }
            weekCheck.setSelected(true);
            monthCheck.setSelected(false);
            incomeEvent.isIncome = true;
            // Delivered to every registered RankDetailsFragment, hidden tabs included.
            EventBus.getDefault().post(incomeEvent);
        } else if (v.getId() == R.id.check2) {
            if (monthCheck.isSelected()) {
                return;
            }
            monthCheck.setSelected(true);
            weekCheck.setSelected(false);
            incomeEvent.isIncome = false;
            EventBus.getDefault().post(incomeEvent);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rank, container, false);
        // The order of the adds sets the list index of each button, 0 to 3, which must match
        // selectedIndex.
        radioButtons = new ArrayList<>(5);
        tabGroup = view.findViewById(R.id.radio_group);
        fragmentContainer = view.findViewById(R.id.fragment_layout);
        weekCheck = view.findViewById(R.id.check1);
        monthCheck = view.findViewById(R.id.check2);
        radioButtons.add(view.findViewById(R.id.radio1));
        radioButtons.add(view.findViewById(R.id.radio2));
        radioButtons.add(view.findViewById(R.id.radio3));
        radioButtons.add(view.findViewById(R.id.radio4));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops this fragment's references; the children themselves belong to the child fragment
        // manager.
        Arrays.fill(fragments, null);
        fragments = null;
        radioButtons.clear();
        radioButtons = null;
    }
}

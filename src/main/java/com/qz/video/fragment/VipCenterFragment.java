/*
 * Shows the noble-level nodes passed in the fragment arguments as a three-column grid, giving the
 * adapter the stored noble level.
 */
package com.qz.video.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talteren.network.bean.VipCenterEntity;
import com.qz.video.adapter.VipCenterAdapter;
import com.qz.video.base.BaseFragment;
import com.qz.video.manager.WrapContentGridLayoutManager;
import com.rose.lily.R;

import java.util.ArrayList;
import java.util.List;

public class VipCenterFragment extends BaseFragment {

    /**
     * Argument keys a creator must fill: a serializable node list and an int level.
     */
    public static String vipDataKey = "VIP_DATA";
    public static String nobleLevelKey = "NOBLE_LEVEL";
    private RecyclerView recyclerView;
    private List<VipCenterEntity.NobleList.NodesBean> nodes;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.fragment_vip_center_layout, null);
        recyclerView = v.findViewById(R.id.recycler_view);
        setupRecyclerView();
        return v;
    }

    private void setupRecyclerView() {
        nodes = new ArrayList<>();
        // Needs non-null arguments. A missing level reads as 0, and the list read next replaces
        // the empty one created above.
        int nobleLevel = getArguments().getInt(nobleLevelKey);
        nodes = (List<VipCenterEntity.NobleList.NodesBean>) getArguments().getSerializable(vipDataKey);
        recyclerView.setLayoutManager(new WrapContentGridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(new VipCenterAdapter(getActivity(), nodes, nobleLevel, false));
        recyclerView.setHasFixedSize(true);
    }
}

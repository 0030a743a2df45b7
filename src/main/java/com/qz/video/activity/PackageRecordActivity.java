package com.qz.video.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayoutMediator;
import com.lorvedor.module.livestudio.databinding.DialogPackageRecord1Binding;
import com.lorvedor.module.livestudio.dialog.gift.PackageRecordAdapter;
import com.lorvedor.module.livestudio.fragment.PackageRecordFragment;
import com.qz.video.base.BaseActivity;
import com.rose.lily.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The package records (tools got, tools used) as a screen, for the portrait gift panel; the same
 * pages as the live room's package record dialog.
 */
public class PackageRecordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogPackageRecord1Binding binding = DialogPackageRecord1Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivBack.setOnClickListener(v -> finish());

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(PackageRecordFragment.newInstance("1"));
        fragments.add(PackageRecordFragment.newInstance("2"));
        binding.viewPager2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        binding.viewPager2.setAdapter(new PackageRecordAdapter(getSupportFragmentManager(), getLifecycle(), fragments));
        new TabLayoutMediator(binding.tabLayout, binding.viewPager2,
                (tab, position) -> tab.setText(position == 0 ? R.string.package_record_got : R.string.package_record_used)).attach();
    }
}

package com.qz.video.fragment.contributor;

import com.qz.video.base.BaseRvcFragment;

//贡献榜
public class ContributorFragment extends BaseRvcFragment {
}

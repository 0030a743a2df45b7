/*
 * Shows the user's barley asset value as the diamond balance, reloading it through UserModel each
 * time the fragment resumes.
 */
package com.qz.video.fragment.version_new

import androidx.lifecycle.ViewModelProvider
import com.gartelor.tree.databinding.FragmentWalletDiamondBinding
import com.talteren.bridge.activity.BaseFragment
import com.talteren.bridge.model.UserModel
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.jetpackmvvm.BaseViewModel

class WalletDiamondFragment : BaseFragment<BaseViewModel, FragmentWalletDiamondBinding>() {

    private val userModel by lazy { ViewModelProvider(this)[UserModel::class.java] }

    override fun initView() {

    }

    override fun onResume() {
        super.onResume()
        userModel.loadMyAsset{
            binding.tvDiamond.text = AppLocalConfig.getAsset().barley.toString()
        }
    }
}

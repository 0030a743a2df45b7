/*
 * Hosts MySeekListFragment below a toolbar whose left button closes the screen. setTitleCount
 * rewrites the title with a count in parentheses; for example, 3 gives a title ending in "(3)".
 */
package com.lorvedor.module.livestudio.activity

import android.content.Context
import android.content.Intent
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.databinding.ActivityAnchorSeekBinding
import com.lorvedor.module.livestudio.fragment.MySeekListFragment
import com.talteren.bridge.activity.BaseActivity
import com.talteren.network.jetpackmvvm.BaseViewModel

class MySeekListActivity : BaseActivity<BaseViewModel, ActivityAnchorSeekBinding>() {

    /**
     * Created together with the activity and placed through replace, so the container holds only
     * this fragment.
     */
    private val seekListFragment = MySeekListFragment()

    override fun initView() {

        binding.customToolBar.setOnLeftButtonClickListener { finish() }

        supportFragmentManager.beginTransaction().replace(R.id.fragment_view,
            seekListFragment).commit()
    }

    fun setTitleCount(count:Int){
        binding.customToolBar.setTitle("给我觅心的人($count)")
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MySeekListActivity::class.java))
        }
    }
}

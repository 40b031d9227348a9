package com.torvenix.pellanix.appcenter.ui.activity

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorEntity
import com.torvenix.pellanix.appcenter.databinding.ActivityGameClassifyBinding
import com.torvenix.pellanix.appcenter.ui.fragment.GameClassifyFragment
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.usercenter.repo.GameClassifyRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * 游戏分类: the page a "page.tab" jump titled 游戏分类 opens (/appCenter/GameClassifyActivity). It
 * loads the categories of the jump's layout page ("pageCode") and shows each as a
 * GameClassifyFragment card; a failed request leaves the page empty.
 */
class GameClassifyActivity : BmBaseActivity<ActivityGameClassifyBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_game_classify

    override fun initView() {
        binding?.actionBar?.setMiddleTitle(intent.getStringExtra("title") ?: getString(R.string.game_classification), R.color.black_000000)
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener { finish() }
    }

    override fun loadData() {
        val pageCode = intent.getStringExtra("pageCode") ?: return
        lifecycleScope.launch {
            GameClassifyRepo().categoryList(pageCode)
                .catch { emit(null) }
                .collect { showCategories(it) }
        }
    }

    private fun showCategories(entity: BmIndicatorEntity?) {
        val container = binding?.gameClassifyContainer ?: return
        val transaction = supportFragmentManager.beginTransaction()
        entity?.templates?.firstOrNull()?.data?.forEach { category ->
            val frame = FrameLayout(this).apply { id = ViewGroup.generateViewId() }
            container.addView(frame, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            transaction.add(frame.id, GameClassifyFragment.newInstance(category))
        }
        transaction.commitAllowingStateLoss()
    }
}

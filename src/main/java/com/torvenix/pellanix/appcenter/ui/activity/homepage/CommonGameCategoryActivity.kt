package com.torvenix.pellanix.appcenter.ui.activity.homepage

import android.os.Bundle
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ActivityCommonGameCategoryBinding
import com.torvenix.pellanix.appcenter.ui.fragment.CommonGameCategoryFragment
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity

/**
 * 分类筛选页的宿主：标题栏下放 CommonGameCategoryFragment，参数取自 intent
 * （title、customCategoryId、featurePropertyId、tagId、filterRule……；tagId 也可为字符串）。
 */
class CommonGameCategoryActivity : BmBaseActivity<ActivityCommonGameCategoryBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_common_game_category

    override fun initView() {
        binding?.actionBar?.setMiddleTitle(intent.getStringExtra("title"), R.color.black_000000)
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener { finish() }
    }

    override fun loadData() {
        val args = Bundle(intent.extras ?: Bundle())
        intent.getStringExtra("tagId")?.let { args.putInt("tagId", it.toIntOrNull() ?: 0) }
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_container, CommonGameCategoryFragment.newInstance(args))
            .commitAllowingStateLoss()
    }
}

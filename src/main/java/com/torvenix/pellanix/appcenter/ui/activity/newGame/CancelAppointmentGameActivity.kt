package com.torvenix.pellanix.appcenter.ui.activity.newGame

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.AppCenterApi
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ActivityCancelAppointmentGameBinding
import com.torvenix.pellanix.appcenter.ui.adapter.CancelAppointmentGameAdapter
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.utils.PublicParams
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * 已取消的预约：官方取消了预约的游戏（我的预约列表上方的横条打开）。
 */
class CancelAppointmentGameActivity : BmBaseActivity<ActivityCancelAppointmentGameBinding>() {

    private val adapter = CancelAppointmentGameAdapter()

    override fun getLayoutId(): Int = R.layout.activity_cancel_appointment_game

    override fun initView() {
        binding?.actionBar?.setMiddleTitle(getString(R.string.appointment_cancelled_title), R.color.black_000000)
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener { finish() }
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this)
        binding?.recyclerView?.adapter = adapter
    }

    override fun loadData() {
        lifecycleScope.launch {
            flow {
                val api = ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)
                emit(api.getOfficialCancelGames(PublicParams.getPublicParams(this@CancelAppointmentGameActivity)).data())
            }.catch { it.printStackTrace() }
                .collect { adapter.setList(it) }
        }
    }
}

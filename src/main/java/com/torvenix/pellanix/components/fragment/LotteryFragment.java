package com.torvenix.pellanix.components.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.business.IntegralMallBusiness;
import com.torvenix.pellanix.components.service.LoadingService;
import com.torvenix.pellanix.components.views.LuckyPanView;
import com.torvenix.pellanix.components.views.ScrollTextView;
import com.torvenix.pellanix.constants.BmCache;
import com.torvenix.pellanix.data.base.ResponseEntity;
import com.torvenix.pellanix.data.netbean.jifen.JifenGoods;
import com.torvenix.pellanix.data.netbean.jifen.UserLottery;
import com.torvenix.pellanix.utils.ConnectionUtil;
import com.torvenix.pellanix.utils.SharePreferenceUtils;
import com.torvenix.downframework.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhangkongapp.joke.pellanix.R;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LotteryFragment extends Fragment {

    LuckyPanView mLuckyPanView;

    TextView mCountDownView;

    //设置成10分钟
    private static final long WAITTIME = 1000 * 60 * 10;

    private boolean touchable = true;

    private static int index = 0;

    private LinearLayout zhuanpanContainer;

    protected LinearLayout offlineView;
    private TextView setNetView;

    ScrollTextView scrollTextView;


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getActivity().getResources().getString(R.string.bm_umeng_mobclick_agent_lottery));

        //判断是否联网
        if (!ConnectionUtil.isConn(getActivity())) {
            offlineView.setVisibility(View.VISIBLE);
            zhuanpanContainer.setVisibility(View.GONE);
            setNetView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //设置网络
                    ConnectionUtil.setNetworkMethod(getActivity());
                }
            });

        } else {

            offlineView.setVisibility(View.GONE);
            zhuanpanContainer.setVisibility(View.VISIBLE);

            long lasttime = BmCache.User.getLotteryLastTime(getActivity());
            long lefttime = BmCache.User.getLotteryLeftTime(getActivity());
            long curtime = System.currentTimeMillis();

            if (lasttime > 0 && curtime - lasttime < lefttime) {
                timer = new MyCountDown(lefttime - (curtime - lasttime), 1000);
                mCountDownView.setVisibility(View.VISIBLE);
                touchable = false;
                timer.start();
            } else {
                timer = new MyCountDown(WAITTIME, 1000);
                mCountDownView.setVisibility(View.INVISIBLE);
                touchable = true;
            }
            if (lotteryTask != null) {
                lotteryTask.cancel(true);
            }
            if (updateTask != null) {
                updateTask.cancel(true);
            }
            lotteryTask = new LotteryTask();
            lotteryTask.execute();
            updateTask = new UpdateTask();
            updateTask.execute();
        }

    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getActivity().getResources().getString(R.string.bm_umeng_mobclick_agent_lottery));
        if (timer != null) {
            long lefttime = timer.isFinished();
            long lasttime = System.currentTimeMillis();
            BmCache.User.setLotteryLastTime(getActivity(), lasttime);
            BmCache.User.setLotteryLeftTime(getActivity(), lefttime);
            timer = null;
        }
    }

    @Override
    public void onDestroy() {
        if (task != null && !task.isCancelled()) {
            task.cancel(true);
        }
        if (lotteryTask != null && !lotteryTask.isCancelled()) {
            lotteryTask.cancel(true);
        }
        if (updateTask != null && !updateTask.isCancelled()) {
            updateTask.cancel(true);
        }

        if (timer != null) {
            timer.cancel();
        }

        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zhuanpan, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mCountDownView = (TextView) getView().findViewById(R.id.id_tv_lottery_countdown);
        scrollTextView = (ScrollTextView) getView().findViewById(R.id.id_vstv_lottery_text);
        scrollTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //停止滚动
                scrollTextView.updateScrollStatus();
            }
        });

        offlineView = (LinearLayout) getView().findViewById(R.id.id_offline);
        setNetView = (TextView) getView().findViewById(R.id.id_set_network);
        zhuanpanContainer = (LinearLayout) getView().findViewById(R.id.id_zhuanpan_container);

        mLuckyPanView = (LuckyPanView) getView().findViewById(R.id.id_luckypan);
        mLuckyPanView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                LogUtil.e("点击抽奖");

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (touchable) {
                            touchable = false;
                            task = new MyTask();
                            task.execute();
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    MyTask task;


    class MyTask extends AsyncTask<String, String, ResponseEntity> {

        private LinearLayout loadingView;

        @Override
        protected void onPreExecute() {

            loadingView = (LinearLayout) getView().findViewById(R.id.id_loading_view);
            loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        protected ResponseEntity doInBackground(String... params) {

            String uid = SharePreferenceUtils.getStringSharePreference(getActivity(), "pref_jifen", "jifen_uid");

            return IntegralMallBusiness.postLottery(getActivity(), uid);

        }

        @Override
        protected void onPostExecute(ResponseEntity entity) {
            try {
                loadingView.setVisibility(View.GONE);

                if (entity != null && entity.getStatus() == 1 && !TextUtils.isEmpty(entity.getResult())) {
                    String result = entity.getResult();

                    Gson gson = new Gson();
                    Type type = new TypeToken<JifenGoods>() {
                    }.getType();
                    JifenGoods t = gson.fromJson(result, type);

                    LogUtil.e("中奖结果为： " + t);

                    Integer id = t.getJgoodsId();

                    index = id == null ? 0 : id % 100 - 1;

                    getActivity().startService(new Intent(getActivity(), LoadingService.class));
                    if (!mLuckyPanView.isStart()) {
                        mLuckyPanView.luckyStart(index);
                        timer.start();
                        mCountDownView.setVisibility(View.VISIBLE);
                    }

                } else {
                    touchable = true;
                    if (entity != null) {
                        Toast.makeText(getActivity(), entity.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }


            } catch (Exception e) {
                LogUtil.e(LotteryFragment.this, "抽奖异常： " + e);
            }
        }
    }


    UpdateTask updateTask;

    class UpdateTask extends AsyncTask<String, String, ResponseEntity> {

        @Override
        protected ResponseEntity doInBackground(String... params) {
            return IntegralMallBusiness.getWinnerLists(getActivity());
        }

        @Override
        protected void onPostExecute(ResponseEntity result) {

            if (result != null) {
                if (result.getStatus() == 1 && !TextUtils.isEmpty(result.getResult())) {
                    try {
                        String msg = result.getResult();
                        if (!TextUtils.isEmpty(result.getResult())) {

                            Gson gson = new Gson();
                            Type type = new TypeToken<List<UserLottery>>() {
                            }.getType();
                            List<UserLottery> lists = gson.fromJson(msg, type);

                            //开始拼接
                            StringBuilder sb = new StringBuilder();
                            for (int i = 0; i < lists.size(); i++) {
                                UserLottery userLottery = lists.get(i);

                                Date date = userLottery.getJdate();
                                Date time = userLottery.getJtime();
                                String dateString = "";
                                String timeString = "";

                                if (date != null) {
                                    dateString = new SimpleDateFormat("yyyy-MM-dd").format(date);
                                }
                                if (time != null) {
                                    timeString = new SimpleDateFormat("HH:mm:ss").format(time);
                                }

                                String datetime = dateString + " " + timeString;

                                String text = String.format(getActivity().getResources().getString(R.string.bm_string_lottery_winner),
                                        datetime, userLottery.getNickname() == null ? userLottery.getUsername() : userLottery.getNickname(), userLottery.getJgoodsName());

                                sb.append(text);
                                sb.append("\n");
                            }

                            LogUtil.e("输出到textview的内容", sb.toString());
                            scrollTextView.setScrollText(sb.toString());


                        }

                    } catch (Exception e) {
                        LogUtil.e(LotteryFragment.this, "Error :" + e);
                    }
                } else {
                    Toast.makeText(getActivity(), result.getMessage(), Toast.LENGTH_LONG).show();
                }

            }


        }
    }

    LotteryTask lotteryTask;

    class LotteryTask extends AsyncTask<String, String, ResponseEntity> {

        View emptyView;

        public LotteryTask() {
            emptyView = getView().findViewById(R.id.id_loading_view);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            emptyView.setVisibility(View.VISIBLE);
        }

        @Override
        protected ResponseEntity doInBackground(String... params) {

            return IntegralMallBusiness.getLotteryLists(getActivity());

        }

        @Override
        protected void onPostExecute(ResponseEntity entity) {

            try {

                if (entity == null) {
                    emptyView.setVisibility(View.VISIBLE);

                    zhuanpanContainer.setVisibility(View.GONE);

                } else {

                    emptyView.setVisibility(View.GONE);

                    zhuanpanContainer.setVisibility(View.VISIBLE);

                    if (entity.getStatus() == 1 && !TextUtils.isEmpty(entity.getResult())) {
                        String result = entity.getResult();

                        Gson gson = new Gson();
                        Type type = new TypeToken<List<JifenGoods>>() {
                        }.getType();
                        List<JifenGoods> t = gson.fromJson(result, type);

                        mLuckyPanView.setDatas(t);

                    } else {
                        Toast.makeText(getActivity(), entity.getMessage(), Toast.LENGTH_LONG).show();

                    }

                }


            } catch (Exception e) {
                LogUtil.e(LotteryFragment.this, "抽奖异常： " + e);
            }
        }
    }

    MyCountDown timer;

    class MyCountDown extends CountDownTimer {

        long lefttime;

        public MyCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            try {
                long i = millisUntilFinished / 1000;
                String text = String.format(getActivity().getResources().getString(R.string.bm_string_lottery_countdown), "" + i / 60, "" + i % 60);
                mCountDownView.setText(text);
                lefttime = millisUntilFinished;
            } catch (Exception e) {
                LogUtil.e(LotteryFragment.this, "Null pointer" + e);
            }

        }

        public long isFinished() {
            this.cancel();
            return lefttime;
        }

        @Override
        public void onFinish() {
            timer = new MyCountDown(WAITTIME, 1000);
            mCountDownView.setVisibility(View.INVISIBLE);
            touchable = true;
            BmCache.User.setLotteryLastTime(getActivity(), 0);
        }
    }

}

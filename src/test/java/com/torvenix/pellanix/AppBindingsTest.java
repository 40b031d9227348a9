package com.torvenix.pellanix;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.library.baseAdapters.BR;

import com.torvenix.pellanix.bean.AwardBean;
import com.torvenix.pellanix.databinding.ActivityGameExchangeCodeBinding;
import com.torvenix.pellanix.databinding.ItemVipUpgradeRewardBinding;
import com.torvenix.pellanix.databinding.ItemVipUpgradeRewardBindingImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app module's layouts bind through the app-level mapper: an included layout gets its own
 * binding in its place, and a layout variable set by its id reads back.
 */
@RunWith(RobolectricTestRunner.class)
public class AppBindingsTest {

    @Test
    public void includedLayoutsAndVariablesBind() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        ActivityGameExchangeCodeBinding page =
                DataBindingUtil.inflate(inflater, R.layout.activity_game_exchange_code, null, false);
        assertNotNull(page.includeInfo);
        assertSame(page.includeInfo.getRoot(), page.getRoot().findViewById(R.id.include_info));
        assertSame(page.includeInfo.tvAppName, page.getRoot().findViewById(R.id.tv_app_name));

        ItemVipUpgradeRewardBinding row =
                DataBindingUtil.inflate(inflater, R.layout.item_vip_upgrade_reward, null, false);
        assertTrue(row instanceof ItemVipUpgradeRewardBindingImpl);
        AwardBean award = new AwardBean(3);
        assertTrue(row.setVariable(BR.item, award));
        assertSame(award, row.getItem());
    }
}

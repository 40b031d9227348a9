/*
 * Groups nine switch entries, each a CommonSwitchEntity reference with a plain getter and setter
 * and no other logic. No field is initialized, so every getter returns null until its setter has
 * been called or the object has been filled in by whatever builds it, and callers must null-check
 * an entry before reading from it.
 */
package com.torvenix.pellanix.data.model;

public class CommonSwitchContent {
    /**
     * The accessors repeat each field's underscores in their names (getBbs_config, setBbs_config),
     * so renaming a field means renaming its getter and setter with it to keep them matched.
     */
    private CommonSwitchEntity bbs_config;
    private CommonSwitchEntity wish;
    private CommonSwitchEntity tool_recommend_data_id;
    private CommonSwitchEntity syvimex_mall_config;
    private CommonSwitchEntity syvimex_help_config;
    private CommonSwitchEntity speed_up_config;
    /**
     * 控制体验页面的显示隐藏
     */
    private CommonSwitchEntity experience_task_switch;

    private CommonSwitchEntity account_written_off_config;

    private CommonSwitchEntity syvimex_account_recycle_adv;

    /**
     * Returns the stored reference itself rather than a copy, so a change made through the
     * returned entity is seen by every other reader of this holder.
     */
    public CommonSwitchEntity getBbs_config() {
        return bbs_config;
    }

    /**
     * Accepts null, which clears the entry; the getter then returns null again.
     */
    public void setBbs_config(CommonSwitchEntity bbs_config) {
        this.bbs_config = bbs_config;
    }

    public CommonSwitchEntity getWish() {
        return wish;
    }

    public void setWish(CommonSwitchEntity wish) {
        this.wish = wish;
    }

    public CommonSwitchEntity getTool_recommend_data_id() {
        return tool_recommend_data_id;
    }

    public void setTool_recommend_data_id(CommonSwitchEntity tool_recommend_data_id) {
        this.tool_recommend_data_id = tool_recommend_data_id;
    }

    public CommonSwitchEntity getSyvimex_mall_config() {
        return syvimex_mall_config;
    }

    public void setSyvimex_mall_config(CommonSwitchEntity syvimex_mall_config) {
        this.syvimex_mall_config = syvimex_mall_config;
    }

    public CommonSwitchEntity getSyvimex_help_config() {
        return syvimex_help_config;
    }

    public void setSyvimex_help_config(CommonSwitchEntity syvimex_help_config) {
        this.syvimex_help_config = syvimex_help_config;
    }

    public CommonSwitchEntity getSpeed_up_config() {
        return speed_up_config;
    }

    public void setSpeed_up_config(CommonSwitchEntity speed_up_config) {
        this.speed_up_config = speed_up_config;
    }

    public CommonSwitchEntity getExperience_task_switch() {
        return experience_task_switch;
    }

    public void setExperience_task_switch(CommonSwitchEntity experience_task_switch) {
        this.experience_task_switch = experience_task_switch;
    }

    public CommonSwitchEntity getAccount_written_off_config() {
        return account_written_off_config;
    }

    public void setAccount_written_off_config(CommonSwitchEntity account_written_off_config) {
        this.account_written_off_config = account_written_off_config;
    }

    public CommonSwitchEntity getSyvimex_account_recycle_adv() {
        return syvimex_account_recycle_adv;
    }

    public void setSyvimex_account_recycle_adv(CommonSwitchEntity syvimex_account_recycle_adv) {
        this.syvimex_account_recycle_adv = syvimex_account_recycle_adv;
    }
}

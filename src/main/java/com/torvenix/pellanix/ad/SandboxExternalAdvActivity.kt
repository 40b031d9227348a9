package com.torvenix.pellanix.ad

import android.app.Activity
import android.os.Bundle
import ads.gromore.AdManager
import app.cloud.MyCloudFileAdapter
import cloud.CloudManager
import com.torvenix.pellanix.basecommons.bean.adv.AdvInfoEntity
import com.torvenix.pellanix.basecommons.utils.AdvConfigHelper
import com.torvenix.pellanix.basecommons.utils.ConfigManager

/**
 * The reward video that a game in the box opens by component name: "isArchive" (the in-game
 * archive list's "watch an ad to unlock the download") or "getVpn" (the network speed-up). A
 * verified reward for an archive marks "<gamePackageName>_watch_ads", which the archive list
 * reads to let the download through. With no slot configured, no ad or an error, it just closes.
 */
class SandboxExternalAdvActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val isArchive = intent.getBooleanExtra(MyCloudFileAdapter.EXTRA_IS_ARCHIVE, false)
        val gamePackageName = intent.getStringExtra("gamePackageName")
        val slot = if (isArchive) AdManager.ARCHIVE_DOWNLOAD_AD else AdManager.NETWORK_SPEED_REWARD_VIDEO
        val ad = if (isArchive) AdManager.archiveDownloadAd else AdManager.networkSpeedAd
        val advInfo = AdvConfigHelper.getConfig(slot, AdvInfoEntity::class.java)
        if (ad == null || advInfo == null) {
            finish()
            return
        }
        ad.setup(advInfo.spaceId, this, { ad.show() }, { isVerify: Boolean ->
            if (isVerify && isArchive) {
                ConfigManager.put(gamePackageName + CloudManager.getInstance().WATCH_ADS, true)
            }
            ad.release()
            finish()
        }, { finish() })
        ad.load()
    }
}

/*
 * Binds one home-feed row that shows up to four game icons with a tip line, in one of two modes
 * chosen by modSpeedType: 0 draws the mod-speed icons from iconModLists, and any other value draws
 * the local-speed icons from modCanSpeedBean. convert sizes the icon strip, fills the icon views
 * and background, then wires the close button and the whole row to that mode's click handlers.
 * Three of the four handlers drop the row from the adapter and, through saveSpeedPackages, prepend
 * the package names from modCanSpeedBean to a JSON string list kept in ConfigManager under a key
 * per mode. The local row's item click instead opens SectionAssociationGameActivity. The mod path
 * also posts EventBus events for other subscribers to handle.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.appcenter.ui.activity.SectionAssociationGameActivity
import com.torvenix.pellanix.basecommons.utils.ConfigManager
import com.torvenix.pellanix.basecommons.utils.GsonUtils
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.download.utils.CommonUtils
import com.torvenix.pellanix.forum.bean.ModCanSpeedBean
import com.torvenix.downframework.data.entity.AppListPermissionEvent
import com.torvenix.pellanix.basecommons.utils.DensityUtils

import java.io.Serializable

import org.greenrobot.eventbus.EventBus
import events.MainTabEvent

/**
 * 联运变速_mod变速：最多展示四个图标，如果只有一个图标占比可以减小
 */
class ModlocalSpeedProvider : BaseItemProvider<HomeMultipleTypeModel?>()  {


    /**
     * Corner radius and border width passed, with a white border colour, to every
     * ImageLoader.displayUrl call for the small icons; the background image gets neither.
     */
    private val cornerRadius: Float = 8f
    private val borderWidth: Float = 2f

    /**
     * Fixed view type that routes HomeMultipleTypeModel items to this provider in the multi-type
     * adapter; each provider in one adapter needs its own value.
     */
    override val itemViewType: Int
        get() {
            return 2200
        }

    override val layoutId: Int
        get() {
            return R.layout.bm_item_speed_layout
        }

    /**
     * Dismisses a mod-speed row: the model leaves the adapter's data at once, and the package
     * names of its modCanSpeedBean, not of iconModLists, are appended under home_mod_speed. A null
     * modCanSpeedBean removes the row without saving anything.
     */
    fun onModSpeedCloseClick(model: HomeMultipleTypeModel, view: View) {
        //点击关闭
        getAdapter()?.remove(model)
        model.modCanSpeedBean?.let {
            saveSpeedPackages(0,it)
        }
    }

    /**
     * Does the same removal and save as the close click, then posts MainTabEvent carrying "2",
     * shows a toast and logs a tracking event. The save also posts AppListPermissionEvent, so two
     * events go out, that one first.
     */
    fun onModSpeedItemClick(model: HomeMultipleTypeModel, view: View) {
        //返回沙箱页面，并且支持变速
        getAdapter()?.remove(model)
        model.modCanSpeedBean?.let {
            saveSpeedPackages(0,it)
        }
        EventBus.getDefault().post(MainTabEvent("2"))
        ToastUtils.showToast("导入沙箱可支持变速")
        TrackUtils.onEvent(context, "MOD变速本地匹配_查看")
    }

    /**
     * Local-speed counterpart of the mod close: removes the row and appends the package names
     * under home_local_speed; this path posts no EventBus event.
     */
    fun onLocalSpeedCloseClick(model: HomeMultipleTypeModel, view: View) {
        //点击关闭
        getAdapter()?.remove(model)
        model.modCanSpeedBean?.let {
            saveSpeedPackages(1, it)
        }
    }

    /**
     * Opens SectionAssociationGameActivity with type 1 and the full game list; unlike the other
     * three handlers it neither removes the row nor saves any package names, so the row is still
     * there afterwards.
     */
    fun onLocalSpeedItemClick(model: HomeMultipleTypeModel, view: View) {
        //进入联运变速页面
        val intent = Intent(context, SectionAssociationGameActivity::class.java)
        intent.putExtra("type", 1)
        // The list travels as one Serializable extra: the cast throws if the list object is not
        // Serializable, and its ModCanSpeedBean elements must be serializable too when the extras
        // are written.
        intent.putExtra("gameList", model.modCanSpeedBean as Serializable)
        context.startActivity(intent)
        TrackUtils.onEvent(context, "联运变速本地匹配_查看")
    }

    /**
     * Gson needs these subclasses to keep the List<String> type at runtime, since a plain class
     * literal loses the generic argument; the two tokens are interchangeable.
     */
    class ModSpeedListToken : TypeToken<List<String>>()
    class LocalSpeedListToken : TypeToken<List<String>>()
    /**
     * 把包名追加保存到本地配置中
     * @param position 0:mod变速，1：联运变速
     * @param modCanSpeedList 要保存包名的游戏列表
     */
    private fun saveSpeedPackages(position: Int, modCanSpeedList: List<ModCanSpeedBean>) {
        /**
         * Any position other than 0 is treated as the local-speed key.
         */
        if (position == 0) {
            //存取packageNames
            val packSpeedList = modCanSpeedList.map { it.packageName }
            //获取SP的数据
            val dataStr = ConfigManager.getString("home_mod_speed")
            // A missing or empty stored value skips parsing and writes just the new names.
            if (dataStr.isNotEmpty()) {
                var dataList: List<String>? = null
                // Malformed JSON is printed and leaves dataList null, so the next check overwrites
                // the stored value with only the new names, dropping the unreadable data.
                try {
                    dataList = GsonUtils.gson.fromJson(dataStr, ModSpeedListToken().type)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // A stored empty array or JSON null lands here as well and is replaced by the new
                // names.
                if (dataList.isNullOrEmpty()) {
                    Log.e("dev", "保存数据2:" + GsonUtils.toJson(packSpeedList))
                    ConfigManager.put("home_mod_speed", GsonUtils.toJson(packSpeedList))
                } else {
                    // New names go first, then the stored ones, with no de-duplication: stored
                    // ["a","b"] plus new ["c","a"] gives ["c","a","a","b"], so repeated dismissals
                    // of the same games keep growing the list.
                    val combinedList = mutableListOf<String?>()
                    combinedList.addAll(packSpeedList)
                    combinedList.addAll(dataList)
                    ConfigManager.put("home_mod_speed", GsonUtils.toJson(combinedList))
                }
            } else {
                Log.e("dev", "保存数据:" + GsonUtils.toJson(packSpeedList))
                ConfigManager.put("home_mod_speed", GsonUtils.toJson(packSpeedList))
            }
            // Posted with an empty list after every mod-key save, whichever of the branches above
            // wrote the value.
            EventBus.getDefault().post(AppListPermissionEvent(ArrayList()))
        } else {
            //存取packageNames
            val packageNames = modCanSpeedList.map { it.packageName }
            //获取sp的数据
            val dataStr = ConfigManager.getString("home_local_speed")
            // Same read, merge and write as the mod branch, on its own key and without logging or
            // an event.
            if (dataStr.isNotEmpty()) {
                var dataList: List<String>? = null
                try {
                    dataList = GsonUtils.gson.fromJson(dataStr, LocalSpeedListToken().type)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (dataList.isNullOrEmpty()) {
                    ConfigManager.put("home_local_speed", GsonUtils.toJson(packageNames))
                } else {
                    val combinedList = mutableListOf<String?>()
                    combinedList.addAll(packageNames)
                    combinedList.addAll(dataList)
                    ConfigManager.put("home_local_speed", GsonUtils.toJson(combinedList))
                }
            } else {
                ConfigManager.put("home_local_speed", GsonUtils.toJson(packageNames))
            }
        }
    }

    /**
     * Called on every bind, including rebinds of recycled holders, so most branches set
     * visibility, icon views and listeners afresh rather than relying on the holder's previous
     * state.
     */
    override fun convert(helper: BaseViewHolder, model: HomeMultipleTypeModel?) {
        // Only modSpeedType 0 takes the mod layout; a null model falls to the else branch, which
        // returns at once without touching the holder.
        if (model != null && model.modSpeedType == 0) {
            val iconMod = model.iconModLists
            // A null icon list hides the row; a non-null one makes it visible again, undoing a
            // GONE left by an earlier bind of this holder.
            if (iconMod == null) {
                helper.itemView.visibility = View.GONE
                return
            } else {
                helper.itemView.visibility = View.VISIBLE
            }
            // Size picks the strip width and how many of the four icon views show: 1, 2 and 3
            // icons give 40, 70 and 100 dp, and four or more give 130 dp; each step adds 30 dp.
            val size = iconMod.size
            val iconLayout: RelativeLayout = helper.getView<RelativeLayout>(R.id.mod_icon_layout)
            val bgView: ImageView = helper.getView<ImageView>(R.id.mod_img_bg)
            // The colour overlay is shown in both modes regardless of the icon count.
            helper.setGone(R.id.mod_img_color, false);
            Log.e("dev", "ModlocalSpeedProvider:"+size)
            when (size) {
                3 -> {
                    var layoutParams = iconLayout.layoutParams
                    layoutParams.width = DensityUtils.dpToPx(helper.itemView.context, 100f)
                    iconLayout.layoutParams = layoutParams

                    helper.setGone(R.id.imageViewA, false)
                    helper.setGone(R.id.imageViewB, false)
                    helper.setGone(R.id.imageViewC, false)
                    helper.setGone(R.id.imageViewD, true)
                    // Mod icons are laid out in reverse: for three, A shows element 2 and C
                    // element 0, while in every non-empty case the background uses element 0.
                    ImageLoader.displayUrl(context, iconMod[2], helper.getView(R.id.imageViewA), cornerRadius, borderWidth, ContextCompat.getColor(context,com.torvenix.community.R.color.color_FFFFFF))
                    ImageLoader.displayUrl(context, iconMod[1], helper.getView(R.id.imageViewB), cornerRadius, borderWidth, ContextCompat.getColor(context,com.torvenix.community.R.color.color_FFFFFF))
                    ImageLoader.displayUrl(context, iconMod[0], helper.getView(R.id.imageViewC), cornerRadius, borderWidth, ContextCompat.getColor(context,com.torvenix.community.R.color.color_FFFFFF))
                    // The element is set directly as the background drawable here, whereas the
                    // local branch loads its background through ImageLoader.loadImage.
                    bgView.setImageDrawable(iconMod[0])

                }
                2 -> {

                    val layoutParams = iconLayout.layoutParams
                    layoutParams.width = DensityUtils.dpToPx(helper.itemView.context, 70f)
                    iconLayout.layoutParams = layoutParams

                    helper.setGone(R.id.imageViewA, false)
                    helper.setGone(R.id.imageViewB, false)
                    helper.setGone(R.id.imageViewC, true)
                    helper.setGone(R.id.imageViewD, true)
                    ImageLoader.displayUrl(context, iconMod[1], helper.getView(R.id.imageViewA), cornerRadius, borderWidth, ContextCompat.getColor(context,com.torvenix.community.R.color.color_FFFFFF))
                    ImageLoader.displayUrl(context, iconMod[0], helper.getView(R.id.imageViewB), cornerRadius, borderWidth, ContextCompat.getColor(context,com.torvenix.community.R.color.color_FFFFFF))
                    bgView.setImageDrawable(iconMod[0])

                }
                1 -> {

                    val layoutParams = iconLayout.layoutParams
                    layoutParams.width = DensityUtils.dpToPx(helper.itemView.context, 40f)
                    iconLayout.layoutParams = layoutParams

                    helper.setGone(R.id.imageViewA, false)
                    helper.setGone(R.id.imageViewB, true)
                    helper.setGone(R.id.imageViewC, true)
                    helper.setGone(R.id.imageViewD, true)
                    ImageLoader.displayUrl(context, iconMod[0], helper.getView(R.id.imageViewA), cornerRadius, borderWidth, ContextCompat.getColor(context,com.torvenix.community.R.color.color_FFFFFF))
                    bgView.setImageDrawable(iconMod[0])

                }
                // Unlike the local branch, an empty mod list still falls through to set the title
                // and listeners on the hidden row; the strip width and icon views keep their
                // previous values.
                0 -> {
                    helper.itemView.visibility = View.GONE
                }
                else -> {
                    // Five or more icons behave like four: A to D show elements 3 down to 0, and
                    // anything past index 3 is not displayed.
                    val layoutParams = iconLayout.layoutParams
                    layoutParams.width = DensityUtils.dpToPx(helper.itemView.context, 130f)
                    iconLayout.layoutParams = layoutParams


                    helper.setGone(R.id.imageViewA, false)
                    helper.setGone(R.id.imageViewB, false)
                    helper.setGone(R.id.imageViewC, false)
                    helper.setGone(R.id.imageViewD, false)
                    ImageLoader.displayUrl(context, iconMod[3], helper.getView(R.id.imageViewA), cornerRadius, borderWidth, ContextCompat.getColor(context,com.torvenix.community.R.color.color_FFFFFF))
                    ImageLoader.displayUrl(context, iconMod[2], helper.getView(R.id.imageViewB), cornerRadius, borderWidth, ContextCompat.getColor(context,com.torvenix.community.R.color.color_FFFFFF))
                    ImageLoader.displayUrl(context, iconMod[1], helper.getView(R.id.imageViewC), cornerRadius, borderWidth, ContextCompat.getColor(context,com.torvenix.community.R.color.color_FFFFFF))
                    ImageLoader.displayUrl(context, iconMod[0], helper.getView(R.id.imageViewD), cornerRadius, borderWidth, ContextCompat.getColor(context,com.torvenix.community.R.color.color_FFFFFF))
                    bgView.setImageDrawable(iconMod[0])
                }
            }
            // mod_speed_tips is formatted with modNumber, not with the list size, and then parsed
            // as HTML, so markup in the resource turns into spans in the title.
            val modMsg =
                String.format(helper.itemView.context.getString(R.string.mod_speed_tips), model.modNumber)
            helper.setText(R.id.mod_title, CommonUtils.htmlToSpanned(modMsg))
            //关闭
            val close = helper.getView<ImageView>(R.id.mod_close)
            // The listeners capture this bind's model; setting them on every bind replaces those
            // left from the holder's earlier item, so a click acts on the row's current model.
            close.setOnClickListener { view -> onModSpeedCloseClick(model, view) }

            helper.itemView.setOnClickListener { view -> onModSpeedItemClick(model, view) };
        } else {
            //本地匹配联运变速
            if (model == null) return
            // In this mode the icons come from modCanSpeedBean, the same list the click handlers
            // save and pass on, with each element supplying its own icon.
            val iconMod = model.modCanSpeedBean
            if (iconMod == null) {
                helper.itemView.visibility = View.GONE
                return
            }
            helper.itemView.visibility = View.VISIBLE
            val size = iconMod.size
            val iconLayout: RelativeLayout = helper.getView<RelativeLayout>(R.id.mod_icon_layout)
            val bgView: ImageView = helper.getView<ImageView>(R.id.mod_img_bg)
            helper.setGone(R.id.mod_img_color, false);
            // Same width steps as the mod branch, but icons follow list order and the background
            // comes from the last element shown: for three, A, B and C show elements 0, 1 and 2,
            // and the background uses element 2.
            when (size) {
                3 -> {
                    var layoutParams = iconLayout.layoutParams
                    layoutParams.width = DensityUtils.dpToPx(helper.itemView.context, 100f)
                    iconLayout.layoutParams = layoutParams

                    helper.setGone(R.id.imageViewA, false)
                    helper.setGone(R.id.imageViewB, false)
                    helper.setGone(R.id.imageViewC, false)
                    helper.setGone(R.id.imageViewD, true)
                    ImageLoader.displayUrl(context, iconMod[0].icon, helper.getView(R.id.imageViewA), cornerRadius, borderWidth, ContextCompat.getColor(context,com.torvenix.community.R.color.color_FFFFFF))
                    ImageLoader.displayUrl(context, iconMod[1].icon, helper.getView(R.id.imageViewB), cornerRadius, borderWidth, ContextCompat.getColor(context,com.torvenix.community.R.color.color_FFFFFF))
                    ImageLoader.displayUrl(context, iconMod[2].icon, helper.getView(R.id.imageViewC), cornerRadius, borderWidth, ContextCompat.getColor(context,com.torvenix.community.R.color.color_FFFFFF))
                    ImageLoader.loadImage(context, iconMod[2].icon, bgView)

                }
                2 -> {

                    val layoutParams = iconLayout.layoutParams
                    layoutParams.width = DensityUtils.dpToPx(helper.itemView.context, 70f)
                    iconLayout.layoutParams = layoutParams

                    helper.setGone(R.id.imageViewA, false)
                    helper.setGone(R.id.imageViewB, false)
                    helper.setGone(R.id.imageViewC, true)
                    helper.setGone(R.id.imageViewD, true)
                    ImageLoader.displayUrl(context, iconMod[0].icon, helper.getView(R.id.imageViewA), cornerRadius, borderWidth, ContextCompat.getColor(context,com.torvenix.community.R.color.color_FFFFFF))
                    ImageLoader.displayUrl(context, iconMod[1].icon, helper.getView(R.id.imageViewB), cornerRadius, borderWidth, ContextCompat.getColor(context,com.torvenix.community.R.color.color_FFFFFF))
                    ImageLoader.loadImage(context, iconMod[1].icon, bgView)

                }
                1 -> {

                    val layoutParams = iconLayout.layoutParams
                    layoutParams.width = DensityUtils.dpToPx(helper.itemView.context, 40f)
                    iconLayout.layoutParams = layoutParams

                    helper.setGone(R.id.imageViewA, false)
                    helper.setGone(R.id.imageViewB, true)
                    helper.setGone(R.id.imageViewC, true)
                    helper.setGone(R.id.imageViewD, true)
                    ImageLoader.displayUrl(context, iconMod[0].icon, helper.getView(R.id.imageViewA), cornerRadius, borderWidth, ContextCompat.getColor(context,com.torvenix.community.R.color.color_FFFFFF))
                    ImageLoader.loadImage(context, iconMod[0].icon, bgView)

                }
                // An empty list hides the whole item here. The width and icon views are left as
                // set by the last bind.
                0 -> {
                    helper.itemView.visibility = View.GONE

                }
                else -> {
                    // Four or more: the first four elements fill A to D in order and element 3 is
                    // the background; the click handlers still save or pass on the whole list,
                    // including elements that are not displayed.
                    val layoutParams = iconLayout.layoutParams
                    layoutParams.width = DensityUtils.dpToPx(helper.itemView.context, 130f)
                    iconLayout.layoutParams = layoutParams


                    helper.setGone(R.id.imageViewA, false)
                    helper.setGone(R.id.imageViewB, false)
                    helper.setGone(R.id.imageViewC, false)
                    helper.setGone(R.id.imageViewD, false)
                    ImageLoader.displayUrl(context, iconMod[0].icon, helper.getView(R.id.imageViewA), cornerRadius, borderWidth, ContextCompat.getColor(context,com.torvenix.community.R.color.color_FFFFFF))
                    ImageLoader.displayUrl(context, iconMod[1].icon, helper.getView(R.id.imageViewB), cornerRadius, borderWidth, ContextCompat.getColor(context,com.torvenix.community.R.color.color_FFFFFF))
                    ImageLoader.displayUrl(context, iconMod[2].icon, helper.getView(R.id.imageViewC), cornerRadius, borderWidth, ContextCompat.getColor(context,com.torvenix.community.R.color.color_FFFFFF))
                    ImageLoader.displayUrl(context, iconMod[3].icon, helper.getView(R.id.imageViewD), cornerRadius, borderWidth, ContextCompat.getColor(context,com.torvenix.community.R.color.color_FFFFFF))
                    ImageLoader.loadImage(context, iconMod[3].icon, bgView)
                }
            }
            // Same title as the mod branch, built from modNumber rather than from this list's
            // size.
            val modMsg =
                String.format(helper.itemView.context.getString(R.string.mod_speed_tips), model.modNumber)
            helper.setText(R.id.mod_title, CommonUtils.htmlToSpanned(modMsg))
            //关闭
            val close = helper.getView<ImageView>(R.id.mod_close)
            // Close and row clicks route to the local-speed handlers, which write the
            // home_local_speed key or open the association screen.
            close.setOnClickListener { view -> onLocalSpeedCloseClick(model, view) }

            helper.itemView.setOnClickListener { view -> onLocalSpeedItemClick(model, view) }
        }
    }
}

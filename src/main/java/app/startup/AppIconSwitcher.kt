/*
 * Switches the launcher icon by turning one of two launcher components in the app's package off
 * and the other on through PackageManager. switchAppIcon picks the pair from the type string and
 * always calls disableComponent before enableComponent. Each helper first reads the component's
 * current setting and skips the write when it already matches, so repeating a switch causes no
 * extra writes. DONT_KILL_APP keeps the process alive while the change is applied.
 */
package app.startup

import android.app.Activity
import android.content.ComponentName
import android.content.pm.PackageManager
import android.util.Log
import android.widget.Toast

object AppIconSwitcher {
    /**
     * This is the only type value with its own branch; any other string, including an empty one,
     * falls back to the default component pair.
     */
    const val SPRING_FESTIVAL_TYPE = "SPRING_FESTIVAL"

    fun disableComponent (activity: Activity,componentName: ComponentName) {
        Log.i("IconSwitcher", "disableComponent = $componentName")
        val pm = activity.packageManager
        // getComponentEnabledSetting returns COMPONENT_ENABLED_STATE_DEFAULT for a component never
        // changed at runtime, and DEFAULT is not DISABLED, so a fresh component is still written
        // as disabled.
        val disabledState = pm.getComponentEnabledSetting(componentName)

        if(PackageManager.COMPONENT_ENABLED_STATE_DISABLED == disabledState) {
            Log.i("IconSwitcher","已经禁用")
        } else {
            // 组件状态独立于AndroidManifest.xml中的声明；DONT_KILL_APP 表示修改组件状态时不杀死本应用进程
            pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
        }
    }

    fun enableComponent (activity: Activity,componentName: ComponentName) {
        Log.i("IconSwitcher", "enableComponent = $componentName")
        val pm = activity.packageManager
        var disabledState = pm.getComponentEnabledSetting(componentName)
        // The same check runs the other way: a component still in the DEFAULT state is written as
        // ENABLED explicitly, even if its manifest entry already enables it.
        if(PackageManager.COMPONENT_ENABLED_STATE_ENABLED== disabledState){
            Log.i("IconSwitcher","已经启用")
        } else {
            pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)
        }
    }

    fun switchAppIcon(activity: Activity, type: String){
        Toast.makeText(activity,"更换桌面app图标:$type",Toast.LENGTH_SHORT).show()
        when (type) {
            SPRING_FESTIVAL_TYPE -> {
                // ComponentName(activity, className) takes the package from the activity, so both
                // class names are resolved inside this app's own package.
                disableComponent(activity, ComponentName(activity,"com.torvenix.pellanix.Default"))
                enableComponent(activity,ComponentName(activity,"com.torvenix.pellanix.SpringFestival"))
            }
            else -> {
                disableComponent(activity,ComponentName(activity,"com.torvenix.pellanix.SpringFestival"))
                enableComponent(activity,ComponentName(activity,"com.torvenix.pellanix.Default"))
            }
        }
        Log.i("IconSwitcher", "===================更换桌面app图标:${type}完成===============================")
    }
}

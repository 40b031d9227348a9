package com.torvenix.pellanix.basecommons.base

import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The start order of the base screens, and the lazy fragment's one-time init. */
@RunWith(RobolectricTestRunner::class)
class BaseScreensTest {

    class OrderActivity : BmBaseActivity<ViewDataBinding>() {
        val calls = mutableListOf<String>()
        override fun getLayoutId(): Int = R.layout.view_default_page_no_data
        override fun initViewModel() { calls.add("initViewModel") }
        override fun initView() { calls.add("initView:" + (findViewById<TextView>(R.id.tv_no_data) != null)) }
        override fun observe() { calls.add("observe") }
        override fun loadData() { calls.add("loadData") }
    }

    class CountingFragment : LazyVmFragment<ViewDataBinding>() {
        var inits = 0
        override fun getLayoutId(): Int = R.layout.view_default_page_no_data
        override fun lazyInit() { inits++ }
    }

    /** No layout of its own: the fragment goes into the window's content view. */
    class HostActivity : BmBaseActivity<ViewDataBinding>()

    @Test
    fun activitySetsItsLayoutBeforeInitViewAndLoadsLast() {
        val activity = Robolectric.buildActivity(OrderActivity::class.java).setup().get()
        assertEquals(listOf("initViewModel", "initView:true", "observe", "loadData"), activity.calls)
    }

    @Test
    fun lazyFragmentInitsOnceOnItsFirstResume() {
        val controller = Robolectric.buildActivity(HostActivity::class.java).setup()
        val fragment = CountingFragment()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        assertNotNull(fragment.baseView)
        assertEquals(1, fragment.inits)
        controller.pause().resume()
        assertEquals(1, fragment.inits)
    }

    @Test
    fun lazyFragmentAddedHiddenInitsWhenShown() {
        val controller = Robolectric.buildActivity(HostActivity::class.java).setup()
        val fragment = CountingFragment()
        val manager = controller.get().supportFragmentManager
        manager.beginTransaction().add(android.R.id.content, fragment).hide(fragment).commitNow()
        assertEquals(0, fragment.inits)
        manager.beginTransaction().show(fragment).commitNow()
        assertEquals(1, fragment.inits)
    }
}

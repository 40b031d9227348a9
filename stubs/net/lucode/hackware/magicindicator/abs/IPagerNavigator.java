// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: a tab
// strip bound to a ViewPager (titles, a line or wrap indicator, badges). Written from the app's callers.
package net.lucode.hackware.magicindicator.abs;

/** What a MagicIndicator shows: told of the pager's moves. */
public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void notifyDataSetChanged();
}

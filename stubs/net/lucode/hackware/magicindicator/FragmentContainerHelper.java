// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: a tab
// strip bound to a ViewPager (titles, a line or wrap indicator, badges). Written from the app's callers.
package net.lucode.hackware.magicindicator;

/** Moves the indicator to a tab when the page switches fragments itself, with no ViewPager. */
public class FragmentContainerHelper {
    private final MagicIndicator magicIndicator;

    public FragmentContainerHelper(MagicIndicator magicIndicator) {
        this.magicIndicator = magicIndicator;
    }

    public void handlePageSelected(int selectedIndex) {
        if (magicIndicator == null) {
            return;
        }
        magicIndicator.onPageSelected(selectedIndex);
        magicIndicator.onPageScrolled(selectedIndex, 0f, 0);
    }
}

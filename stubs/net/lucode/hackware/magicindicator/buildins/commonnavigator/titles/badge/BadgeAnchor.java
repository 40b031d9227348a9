// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: a tab
// strip bound to a ViewPager (titles, a line or wrap indicator, badges). Written from the app's callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

/** The edge of the inner title that a badge is placed against. */
public enum BadgeAnchor {
    CONTENT_RIGHT,
    CONTENT_TOP
}

// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: a tab
// strip bound to a ViewPager (titles, a line or wrap indicator, badges). Written from the app's callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

/** A badge placed at an anchor of the title, shifted by offset pixels. */
public class BadgeRule {
    private final BadgeAnchor anchor;
    private final int offset;

    public BadgeRule(BadgeAnchor anchor, int offset) {
        this.anchor = anchor;
        this.offset = offset;
    }

    public BadgeAnchor getAnchor() {
        return anchor;
    }

    public int getOffset() {
        return offset;
    }
}

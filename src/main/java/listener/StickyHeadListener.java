package listener;

/**
 * Told by a sticky-header decoration when a group header sticks to the top of the list (with the
 * adapter position of the group's header) and when no header sticks any more.
 */
public interface StickyHeadListener {

    void onStickyShow(int position);

    void onStickyHide();
}

package event

/**
 * Posted by the mine tab's menu (BmMyMenuSectionQuickAdapter) when a red point shows on an entry:
 * whether the dot shows, and the position of the row it concerns (-1: the menu as a whole).
 */
class SectionRefreshEvent(val isShow: Boolean, val position: Int)

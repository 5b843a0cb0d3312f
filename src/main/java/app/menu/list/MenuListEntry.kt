package app.menu.list

/** A row of the More menu: the profile, a section header, a link or the closing divider. */
abstract class MenuListEntry {
    /** Icons of the first section are drawn in the main text colour, the others in the secondary. */
    enum class MenuItemIconStyle { Primary, Secondary }
}

/** The divider that closes the menu. */
object MenuDividerItem : MenuListEntry()

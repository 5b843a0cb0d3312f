package chats.ui

/** The screen that holds the main tabs, the chats tab among them. */
interface MainTabsHost

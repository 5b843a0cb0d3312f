package app.profile

/** A row of a profile list; the shared diff callback (kind 1) compares rows whole. */
class ProfileAdapter

package app.db

/**
 * The ORMLite database drive2.db; DatabaseProvider is the one the app uses.
 */
interface DatabaseSource

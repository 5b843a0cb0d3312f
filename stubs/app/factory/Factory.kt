package app.factory

// Stand-in for the shrunk factory type that SharedUtils.newClassKeyedMap keys by model class; only
// the type is used.
interface Factory

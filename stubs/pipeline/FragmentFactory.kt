package pipeline

// Stand-in for a shrunk factory type that PostNavigationController's kind 2 checks is set.
interface FragmentFactory

package com.cysaria.v3

// Stand-in for the commit callback of RecyclerView's AsyncListDiffer (shrunk): run once the new list
// is in place.
interface ListCommitCallback : Runnable

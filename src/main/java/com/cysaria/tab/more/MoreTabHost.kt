package com.cysaria.tab.more

/** The screen that holds the More tab. */
interface MoreTabHost

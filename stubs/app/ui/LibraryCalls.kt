// Stand-in call, under the shrunk name the tab controller uses, for FragmentManager.findFragmentByTag.
package app.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

fun FragmentManager.D(tag: String?): Fragment? = findFragmentByTag(tag)

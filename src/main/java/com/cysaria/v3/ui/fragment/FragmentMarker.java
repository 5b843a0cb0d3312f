package com.cysaria.v3.ui.fragment;

/**
 * Empty marker interface with no members to implement.
 */
public interface FragmentMarker {
}

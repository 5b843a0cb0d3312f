/*
 * Empty interface declaring no members, for types to implement as a marker.
 */
package com.cysaria.tab.more;

public interface TabMoreMarker {}

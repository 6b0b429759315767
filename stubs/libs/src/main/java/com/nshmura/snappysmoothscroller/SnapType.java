package com.nshmura.snappysmoothscroller;

/**
 * Stand-in for com.nshmura.snappysmoothscroller.SnapType (SnappySmoothScroller 1.0.0, which no
 * registry serves): where a smooth scroll leaves its target item.
 */
public enum SnapType {
    /** Only as far as needed to make the item fully visible. */
    VISIBLE,
    /** The item's centre on the centre of the list. */
    CENTER
}

// Stand-in for the maker's copy of the "QuickReturn" list helper (com.widget.time.quick), which no
// registry serves: which views hide while a list scrolls down.
package com.widget.time.quick;

public enum QuickReturnViewType {
    /** Header and footer both hide. */
    BOTH,
    /** Only the footer hides. */
    FOOTER
}

/*
 * Stand-in for the RollViewPager library (com.jude.rollviewpager), which no registry reached here
 * serves: only the members that the app calls.
 */
package com.jude.rollviewpager;

public interface OnItemClickListener {

    /** A tap on the page of the adapter's real position. */
    void onItemClick(int position);
}

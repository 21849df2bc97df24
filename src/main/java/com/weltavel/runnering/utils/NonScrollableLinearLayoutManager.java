/*
 * Lays out items as a linear list but reports neither axis as scrollable, so the RecyclerView
 * using it does not scroll its content itself.
 */
package com.weltavel.runnering.utils;

import androidx.recyclerview.widget.LinearLayoutManager;

public class NonScrollableLinearLayoutManager extends LinearLayoutManager {

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }

    protected NonScrollableLinearLayoutManager() {
        super(null);
    }
}

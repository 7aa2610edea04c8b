/*
 * Adds nothing to LinearLayoutManager: its one constructor passes context, orientation and the
 * reverse-layout flag straight through, so all layout behaviour is the parent's.
 */
package com.mivenor.caplinkproject.customs;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * The LinearLayoutManager of the outer-pack list. It measures to its content, which
 * LinearLayoutManager already does under a wrap_content RecyclerView.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}

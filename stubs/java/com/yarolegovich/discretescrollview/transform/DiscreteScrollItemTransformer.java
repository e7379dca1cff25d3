// Stand-in for DiscreteScrollView (a RecyclerView that centres one item at a time): how an item
// looks at its distance from the centre.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {

    /** position: the item's distance from the centre in item widths, 0 when centred. */
    void transformItem(View item, float position);
}

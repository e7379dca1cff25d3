package tk.galnorix.dev.adpter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of an empty row (layout item_blank), for item types an adapter does not show.
 */
public class BlankHolder extends RecyclerView.ViewHolder {

    public BlankHolder(@NonNull View itemView) {
        super(itemView);
    }
}

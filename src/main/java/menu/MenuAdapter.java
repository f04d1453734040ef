/*
 * Keeps the checked state in the MenuItem objects themselves, in the list handed in by the caller,
 * and redraws every row after a change so each item's bind shows it. A row click and a call to
 * setSelected take the same path, so both update the rows and reach the listener.
 */
package menu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyratec.milkwall.R;

import java.util.List;

/**
 * The drawer menu's rows. Choosing a row, by a click or by setSelected, checks it alone and tells
 * the listener its position.
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ViewHolder> {
    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position);
    }

    private final List<MenuItem> items;
    private OnMenuItemClickListener listener;

    public MenuAdapter(List<MenuItem> items) {
        this.items = items;
    }

    public void setListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Checks the item at position and unchecks all others; a position outside the list, such as
     * -1, leaves none checked and still reaches the listener.
     */
    public void setSelected(int position) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setChecked(i == position);
        }
        // Rebinds every row, since which row was checked before is not tracked.
        notifyDataSetChanged();
        // With no listener set, the check still changes; only the callback is skipped.
        if (listener != null) {
            listener.onMenuItemClick(position);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu, parent, false);
        ViewHolder holder = new ViewHolder(row);
        // The position is read at click time, not when the row is made, so it stays right after
        // rows are rebound or moved.
        row.setOnClickListener(view -> setSelected(holder.getAdapterPosition()));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        items.get(position).bind(holder.itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}

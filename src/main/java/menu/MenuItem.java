/*
 * Holds the checked flag that MenuAdapter sets and each subclass reads in bind to draw the row;
 * setChecked returns the item so calls can chain.
 */
package menu;

import android.view.View;

/**
 * One row of the drawer menu, checked or not.
 */
public abstract class MenuItem {
    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public MenuItem setChecked(boolean checked) {
        this.checked = checked;
        return this;
    }

    /** Shows this item in a row inflated from R.layout.item_menu. */
    public abstract void bind(View row);
}

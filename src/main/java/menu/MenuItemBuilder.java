/*
 * Serves as both builder and finished item: the with-calls store the four colours and return the
 * item, and bind reads them, together with the checked flag, each time the adapter redraws the
 * row. The icon and title are fixed at construction.
 */
package menu;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratec.milkwall.R;

/**
 * A menu item with an icon and a title, each with one colour when plain and another when
 * checked. The icon tint multiplies the icon's own colours.
 */
public class MenuItemBuilder extends MenuItem {
    private final Drawable icon;
    private final String title;
    /**
     * Colours are ARGB ints, and any left unset stays 0, fully transparent, which hides the title
     * and, under MULTIPLY, the icon.
     */
    private int iconTint;
    private int textTint;
    private int selectedIconTint;
    private int selectedTextTint;

    public MenuItemBuilder(Drawable icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public MenuItemBuilder withIconTint(int color) {
        iconTint = color;
        return this;
    }

    public MenuItemBuilder withTextTint(int color) {
        textTint = color;
        return this;
    }

    public MenuItemBuilder withSelectedIconTint(int color) {
        selectedIconTint = color;
        return this;
    }

    public MenuItemBuilder withSelectedTextTint(int color) {
        selectedTextTint = color;
        return this;
    }

    @Override
    public void bind(View row) {
        // The row must hold views with the ids menu_icon and menu_title, as item_menu rows do.
        ImageView iconView = row.findViewById(R.id.menu_icon);
        TextView titleView = row.findViewById(R.id.menu_title);
        iconView.setImageDrawable(icon);
        // MULTIPLY keeps the icon's shape and scales its colour: tint 0xFFFF0000 turns white
        // pixels red and leaves black ones black.
        iconView.setColorFilter(isChecked() ? selectedIconTint : iconTint, PorterDuff.Mode.MULTIPLY);
        titleView.setText(title);
        titleView.setTextColor(isChecked() ? selectedTextTint : textTint);
    }
}

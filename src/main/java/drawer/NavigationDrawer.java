/*
 * Wraps the DrawerLayout that NavigationDrawerBuilder.build creates, so callers can close the
 * start-side menu without holding the layout; only the builder can construct it.
 */
package drawer;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * The drawer menu that NavigationDrawerBuilder puts beside the activity's content.
 */
public class NavigationDrawer {
    private final DrawerLayout drawerLayout;

    NavigationDrawer(DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }

    public void closeMenu() {
        drawerLayout.closeDrawer(GravityCompat.START);
    }
}

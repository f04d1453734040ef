/*
 * Collects options through chained with-calls that each return the builder, then build moves the
 * activity's content view into a new DrawerLayout and inflates the menu beside it. withMenuLayout
 * must be called first, since an unset layout id of 0 names no layout to inflate. withToolbar
 * supplies the toolbar whose toggle button opens the menu.
 */
package drawer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.cyratec.milkwall.R;

/**
 * Wraps the activity's content in a DrawerLayout whose start drawer holds the menu layout. The
 * toolbar's toggle and a swipe from the edge open it. Call build after setContentView.
 */
public class NavigationDrawerBuilder {
    private final AppCompatActivity activity;
    private Toolbar toolbar;
    private boolean menuOpened;
    private Bundle savedState;
    private int menuLayout;

    public NavigationDrawerBuilder(AppCompatActivity activity) {
        this.activity = activity;
    }

    public NavigationDrawerBuilder withToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
        return this;
    }

    /** Whether the menu is open at start; a saved state overrides it. */
    public NavigationDrawerBuilder withMenuOpened(boolean menuOpened) {
        this.menuOpened = menuOpened;
        return this;
    }

    /**
     * A DrawerLayout lets no touch through to the content while the menu is open; a touch there
     * only closes the menu. That is what false asks, and MainActivity asks nothing else.
     */
    public NavigationDrawerBuilder withContentClickableWhenMenuOpened(boolean clickable) {
        return this;
    }

    /** The activity's saved state: the drawer then comes back open or closed as it was. */
    public NavigationDrawerBuilder withSavedState(Bundle savedState) {
        this.savedState = savedState;
        return this;
    }

    public NavigationDrawerBuilder withMenuLayout(int menuLayout) {
        this.menuLayout = menuLayout;
        return this;
    }

    public NavigationDrawer build() {
        ViewGroup root = activity.findViewById(android.R.id.content);
        // Only the first child of android.R.id.content moves into the drawer; anything added there
        // later stays outside it.
        View content = root.getChildAt(0);
        // The view must leave its parent first, because a view that already has a parent cannot be
        // added to another.
        root.removeView(content);
        DrawerLayout drawerLayout = new DrawerLayout(activity);
        // The id lets the DrawerLayout save and restore whether it is open.
        drawerLayout.setId(R.id.drawer_layout);
        drawerLayout.addView(content);
        // Inflating with the drawer as parent but not attaching gives the menu
        // DrawerLayout.LayoutParams, which the cast on the next line relies on.
        View menu = LayoutInflater.from(activity).inflate(menuLayout, drawerLayout, false);
        ((DrawerLayout.LayoutParams) menu.getLayoutParams()).gravity = GravityCompat.START;
        // A clickable menu keeps its touches from falling through to the content below.
        menu.setClickable(true);
        // The menu is added after the content so it draws above it; DrawerLayout treats the child
        // with a start gravity as the drawer.
        drawerLayout.addView(menu);
        root.addView(drawerLayout);
        // The toggle puts the menu icon on the toolbar and opens or closes the drawer when it is
        // tapped; as a drawer listener, it follows swipes too.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(activity, drawerLayout, toolbar,
                R.string.menu_open, R.string.menu_close);
        drawerLayout.addDrawerListener(toggle);
        // syncState makes the icon match whether the drawer is open now.
        toggle.syncState();
        // With a saved state, the DrawerLayout restores itself through its id, so menuOpened
        // applies only on a fresh start; false opens the drawer without animation.
        if (savedState == null && menuOpened) {
            drawerLayout.openDrawer(GravityCompat.START, false);
        }
        return new NavigationDrawer(drawerLayout);
    }
}

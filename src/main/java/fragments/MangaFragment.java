/*
 * A fragment whose whole view is the fragment_manga layout, inflated by the Fragment(int)
 * constructor; newInstance only calls that constructor.
 */
package fragments;

import androidx.fragment.app.Fragment;

import com.cyratec.milkwall.R;

/**
 * The Manga screen of the drawer menu.
 */
public class MangaFragment extends Fragment {
    public MangaFragment() {
        super(R.layout.fragment_manga);
    }

    public static MangaFragment newInstance() {
        return new MangaFragment();
    }
}

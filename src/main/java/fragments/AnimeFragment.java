/*
 * A fragment whose whole view is the fragment_anime layout, inflated by the Fragment(int)
 * constructor.
 */
package fragments;

import androidx.fragment.app.Fragment;

import com.cyratec.milkwall.R;

/**
 * The Anime screen of the drawer menu.
 */
public class AnimeFragment extends Fragment {
    public AnimeFragment() {
        super(R.layout.fragment_anime);
    }
}

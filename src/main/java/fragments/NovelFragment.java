/*
 * A fragment whose whole view is the fragment_novel layout, inflated by the Fragment(int)
 * constructor.
 */
package fragments;

import androidx.fragment.app.Fragment;

import com.cyratec.milkwall.R;

/**
 * The Novel screen of the drawer menu.
 */
public class NovelFragment extends Fragment {
    public NovelFragment() {
        super(R.layout.fragment_novel);
    }
}

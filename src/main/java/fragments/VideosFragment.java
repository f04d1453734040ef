/*
 * A fragment whose whole view is the fragment_videos layout, inflated by the Fragment(int)
 * constructor.
 */
package fragments;

import androidx.fragment.app.Fragment;

import com.cyratec.milkwall.R;

/**
 * The Videos screen of the drawer menu.
 */
public class VideosFragment extends Fragment {
    public VideosFragment() {
        super(R.layout.fragment_videos);
    }
}

/*
 * A fragment whose whole view is the fragment_cartoon layout, inflated by the Fragment(int)
 * constructor.
 */
package fragments;

import androidx.fragment.app.Fragment;

import com.cyratec.milkwall.R;

/**
 * The Cartoon screen of the drawer menu.
 */
public class CartoonFragment extends Fragment {
    public CartoonFragment() {
        super(R.layout.fragment_cartoon);
    }
}

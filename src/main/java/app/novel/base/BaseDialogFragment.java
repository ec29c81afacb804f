package app.novel.base;

import androidx.fragment.app.DialogFragment;

/**
 * The base of the SDK's dialog fragments.
 */
public class BaseDialogFragment extends DialogFragment {
}

/*
 * Shows a preference page that the caller attaches to a parent view and later removes with
 * dismiss. Both check marks start hidden and the confirm button starts disabled. Tapping male or
 * female records the choice, shows only that choice's check mark and enables confirm. Confirm then
 * stores the choice in GenderPrefModel and calls the listener, but does not remove the page
 * itself.
 */
package gender;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.smart.app.jijia.JJPelneVel.databinding.GenderPrefBinding;

import app.pelnevel.model.GenderPrefModel;

/**
 * The reading-preference page shown over the start until the user picks male (1) or female (2)
 * books; the choice goes to GenderPrefModel.
 */
public class GenderDialog {
    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;

    public interface OnSelectedListener {
        void onSelected();
    }

    private final Context context;
    @Nullable
    private GenderPrefBinding binding;
    /**
     * -1 means nothing has been picked yet. It is not reset by dismiss, so a dialog shown again
     * keeps the last pick even though its check marks start hidden.
     */
    private int selected = -1;

    public GenderDialog(Context context) {
        this.context = context;
    }

    /** Adds the page over parent; showBack shows its back button, which closes it unchosen. */
    public void show(ViewGroup parent, boolean showBack, final OnSelectedListener listener) {
        // With attachToParent set to true, the inflated page is added to parent at once.
        final GenderPrefBinding b = GenderPrefBinding.inflate(LayoutInflater.from(context), parent, true);
        binding = b;
        b.genderBack.setVisibility(showBack ? View.VISIBLE : View.GONE);
        b.genderBack.setOnClickListener(v -> dismiss());
        b.maleCheck.setVisibility(View.INVISIBLE);
        b.frmalCheck.setVisibility(View.INVISIBLE);
        b.btnMale.setOnClickListener(v -> select(GENDER_MALE));
        b.btnFemale.setOnClickListener(v -> select(GENDER_FEMALE));
        b.btnGet.setEnabled(false);
        b.btnGet.setOnClickListener(v -> {
            // The confirm button is only enabled after select, and this check also stops an unset
            // value from being stored.
            if (selected != -1) {
                GenderPrefModel.getInstance().setGender(selected);
                listener.onSelected();
            }
        });
    }

    private void select(int gender) {
        selected = gender;
        // After dismiss the binding is null, so a late tap only records the value and leaves no
        // views to update.
        if (binding != null) {
            binding.maleCheck.setVisibility(gender == GENDER_MALE ? View.VISIBLE : View.INVISIBLE);
            binding.frmalCheck.setVisibility(gender == GENDER_FEMALE ? View.VISIBLE : View.INVISIBLE);
            binding.btnGet.setEnabled(true);
        }
    }

    public void dismiss() {
        // The parent is checked because the root view may already have been detached from it
        // elsewhere.
        if (binding != null && binding.getRoot().getParent() instanceof ViewGroup) {
            ((ViewGroup) binding.getRoot().getParent()).removeView(binding.getRoot());
        }
        binding = null;
    }
}

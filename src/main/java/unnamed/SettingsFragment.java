package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * MainActivity's "setting" tab: the user centre.
 */
public class SettingsFragment extends BaseFragment {

    public ActivityUsercenter2Binding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ActivityUsercenter2Binding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /** Shows a newly picked avatar before the uploaded one comes back with the user info. */
    public void setAvatar(Bitmap bitmap) {
        if (binding != null && bitmap != null) {
            binding.userImg.setImageBitmap(bitmap);
        }
    }
}

package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanlaren.app.MainActivity;
import com.lanlaren.app.model.UserInfoData;
import com.lanlaren.app.model.setting.UserShareData;
import com.lanlaren.app.ui.setting.SharePopupWindow;
import com.lanlaren.app.model.setting.PrivateMessageUnread;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * MainActivity's "setting" tab: the user centre. It shows what MainActivity posts on the bus: the
 * user (name, id, phone, avatar), the unread notices and manager messages, and the invitation
 * code with the share text.
 */
public class SettingsFragment extends BaseFragment {

    public ActivityUsercenter2Binding binding;

    /** The share text and URL that the invitation row shares. */
    private UserShareData share;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ActivityUsercenter2Binding.inflate(inflater, container, false);
        binding.invitationCode.setText(SessionManager.get(requireContext()).getInviteCode());
        binding.invitationCodeLayout.setOnClickListener(v -> {
            if (share != null) new SharePopupWindow(requireActivity(), share.getShare(), share.getUrl()).showPopupWindow();
        });
        binding.managerLayout.setOnClickListener(v -> ((MainActivity) requireActivity()).selectTab("service", -1));
        // the default config: camera or gallery; MainActivity uploads the result as the avatar
        binding.userImg.setOnClickListener(v -> ((MainActivity) requireActivity()).parseConfigAndStart(null));
        // after the views: the sticky events arrive as it registers
        EventBus.getDefault().register(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        binding = null;
    }

    /** Shows a newly picked avatar before the uploaded one comes back with the user info. */
    public void setAvatar(Bitmap bitmap) {
        if (binding != null && bitmap != null) {
            binding.userImg.setImageBitmap(bitmap);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUserInfo(UserInfoEvent event) {
        if (binding == null || event.result == null || event.result.getData() == null) return;
        UserInfoData user = event.result.getData();
        binding.userName.setText(user.getName());
        binding.userId.setText(user.getBano_id());
        binding.userNum.setText(user.getFormat_mobile());
        if (!TextUtils.isEmpty(user.getAvatar())) {
            Glide.with(this).load(user.getAvatar()).into(binding.userImg);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUserShare(UserShareEvent event) {
        if (binding == null || event.result == null || event.result.getData() == null) return;
        share = event.result.getData();
        binding.invitationCodeDes.setText(share.getShare());
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUnreadNotice(UnreadNoticeEvent event) {
        if (binding == null) return;
        showCount(binding.messageUnread, event.result == null || event.result.getData() == null ? 0 : event.result.getData().size());
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onPrivateMessageUnread(PrivateMessageUnreadEvent event) {
        if (binding == null) return;
        PrivateMessageUnread unread = event.unread;
        showCount(binding.messageUnreadManager, unread != null && unread.getUnread() == 1 ? unread.getCnt() : 0);
    }

    private static void showCount(TextView view, int count) {
        view.setText(String.valueOf(count));
        view.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}

package com.qz.video.view.floating.window.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brivatix.common.util.NetworkUtil2;

/**
 * The overlay ("draw over other apps") permission of the floating video window: whether it is
 * held, and a request through the system setting that reports back once the user returns.
 */
public final class FloatWindowPermission {

    private static final String TAG = "FloatWindowPermission";

    public interface PermissionCallback {
        void onResult(boolean granted);
    }

    private FloatWindowPermission() {
    }

    public static boolean hasPermission(Context context) {
        return NetworkUtil2.canDrawOverlays(context);
    }

    /** Opens the overlay setting of this app; the callback gets whether the permission is held on return. */
    public static void requestPermission(Activity activity, PermissionCallback callback) {
        if (hasPermission(activity)) {
            callback.onResult(true);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, TAG).commitNowAllowingStateLoss();
        fragment.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName())), NetworkUtil2.REQUEST_CODE_OVERLAY);
    }

    /** Invisible fragment that receives the result of the setting screen. */
    public static class RequestFragment extends Fragment {
        PermissionCallback callback;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != NetworkUtil2.REQUEST_CODE_OVERLAY) return;
            if (callback != null) {
                callback.onResult(hasPermission(requireContext()));
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}

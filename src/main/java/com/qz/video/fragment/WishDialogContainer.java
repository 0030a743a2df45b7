/*
 * Shows a bottom-anchored, slide-animated dialog that hosts one nested child fragment, chosen from
 * the arguments that newInstance stores. newInstance packs two flags and a wish model into the
 * argument Bundle. onCreateView styles the window and inflates a container layout, onResume sizes
 * the window, and onViewCreated reads the same keys back and puts the chosen child into the
 * container. The key strings in newInstance and onViewCreated must stay identical.
 */
package com.qz.video.fragment;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.qz.video.bean.socket.ChatMessageEntity;
import com.rose.lily.R;

public class WishDialogContainer extends DialogFragment {

    /**
     * The wish may be null; it is stored as is and passed to whichever child needs it.
     */
    public static WishDialogContainer newInstance(boolean isRecording, boolean isWishStarted,
                                                  ChatMessageEntity.WishInfo wish) {
        WishDialogContainer fragment = new WishDialogContainer();
        Bundle args = new Bundle();
        args.putBoolean("key_is_recording", isRecording);
        args.putBoolean("key_is_wish_started", isWishStarted);
        args.putParcelable("key_gift_wish_model", wish);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Translucent_NoTitle_Dialog);
        // getDialog() is used without a null check, so this fragment must be shown as a dialog
        // (for example through show()), not embedded as a plain fragment.
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();

        WindowManager.LayoutParams windowParams = window.getAttributes();
        // Together with the MATCH_PARENT × WRAP_CONTENT size set in onResume, this pins a
        // full-width sheet to the bottom edge.
        windowParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        windowParams.windowAnimations = R.style.Dialog_Anim_Slide;
        window.setAttributes(windowParams);
        window.requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        // Color 0 is fully transparent ARGB, so only the inflated layout's own background is
        // visible.
        window.setBackgroundDrawable(new ColorDrawable(0));

        return inflater.inflate(R.layout.nested_fragment_dialog_container, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The size is set in onResume, after the dialog window exists; any failure is only logged,
        // and the dialog keeps its default size.
        try {
            //设置弹窗Size
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle arguments = getArguments();
        boolean isRecording = arguments.getBoolean("key_is_recording");
        boolean isWishStarted = arguments.getBoolean("key_is_wish_started");
        ChatMessageEntity.WishInfo wishInfo = arguments.getParcelable("key_gift_wish_model");

        Fragment targetFragment;

        // Recording with a started wish opens the wish detail, recording without one opens the
        // gift selection, and not recording opens the customer helper view; only the selection
        // screen ignores the wish.
        if (isRecording) {
            if (isWishStarted)
                targetFragment = GiftWishDetailFragment.newInstance(wishInfo);
            else
                targetFragment = new GiftWishSelectFragment();
        } else {
            targetFragment = CustomerHelpPlayerFragment.newInstance(wishInfo);
        }

        // replace() keeps at most one child in the container, so a view recreation does not stack
        // a second copy.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.nestFragmentContainer, targetFragment)
                .commit();

    }
}

/*
 * Hosts the beauty engine's skin page inside a frame built in code. onCreateView returns an empty
 * FrameLayout with a generated id. onViewCreated asks the BeautyManager to prepare its resources,
 * and the callback then puts a BeautyByteDanceFragment on PAGE_BEAUTY into that frame as a child
 * fragment.
 */
package com.qz.video.live.rtmp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brivatix.live.beauty.BeautyManager;
import com.lorvedor.module.livestudio.fragment.beauty.BeautyByteDanceFragment;

/**
 * The beauty board of the live-prepare screen: the skin page of the beauty engine, shown once the
 * engine's resources are ready. foldCallback, when set, is run to fold the board away.
 */
public class TBeautyFragment extends Fragment {

    public Runnable foldCallback;
    private final BeautyManager beautyManager;

    public TBeautyFragment() {
        this(BeautyManager.getInstance());
    }

    public TBeautyFragment(BeautyManager beautyManager) {
        this.beautyManager = beautyManager;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout board = new FrameLayout(inflater.getContext());
        // The child transaction and the duplicate check both find the frame by this id.
        board.setId(View.generateViewId());
        return board;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        beautyManager.prepareBeautyResource(requireContext(), ready -> {
            // Skips the page if the resources are not ready, the fragment is no longer added, or a
            // page already sits in the frame, so a repeated callback never adds a second page.
            if (ready && isAdded() && getChildFragmentManager().findFragmentById(view.getId()) == null) {
                getChildFragmentManager().beginTransaction()
                        .replace(view.getId(), BeautyByteDanceFragment.Companion.newInstance(BeautyByteDanceFragment.PAGE_BEAUTY))
                        .commitAllowingStateLoss();
            }
            // The callback is a Kotlin function type, so the Java lambda has to return Unit.
            return kotlin.Unit.INSTANCE;
        });
    }
}

/*
 * onCreate fires the capture intent only on a fresh start, and finishes at once when no app can
 * record video. onActivityResult then copies the returned video with copyToCache and opens the
 * publish screen. It finishes in every case, including a cancelled shot. copyToCache returns null
 * on any failure, and the caller turns that into the same toast as a missing camera.
 */
package com.qz.video.mvp.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.Nullable;

import com.qz.video.activity_new.activity.userInfo.PulishDynamicActivity;
import com.qz.video.base.BaseActivity;
import com.qz.video.utils.ToastUtils;
import com.rose.lily.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shooting a short video from the home screen's live button: the device's camera records it, the
 * video is copied to the app's cache and handed to the publish screen as a video post.
 */
public class ShootVideoActivity extends BaseActivity {
    private static final int REQUEST_SHOOT = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance skips the launch, since the capture request is already out and its
        // result comes back to onActivityResult.
        if (savedInstanceState != null) {
            return;
        }
        Intent shoot = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (shoot.resolveActivity(getPackageManager()) == null) {
            ToastUtils.showShort(this, R.string.shoot_video_unavailable);
            finish();
            return;
        }
        startActivityForResult(shoot, REQUEST_SHOOT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SHOOT && resultCode == RESULT_OK && data != null && data.getData() != null) {
            File video = copyToCache(data.getData());
            if (video != null) {
                PulishDynamicActivity.start(this, video.getAbsolutePath(), 2);
            } else {
                ToastUtils.showShort(this, R.string.shoot_video_unavailable);
            }
        }
        finish();
    }

    private File copyToCache(Uri uri) {
        // The timestamp gives each shot its own name, so earlier copies in the cache are not
        // overwritten.
        File file = new File(getCacheDir(), "shoot_" + System.currentTimeMillis() + ".mp4");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // openInputStream can return null for a content URI. null is then returned, as for any
            // other failure.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (Exception e) {
            return null;
        }
    }
}

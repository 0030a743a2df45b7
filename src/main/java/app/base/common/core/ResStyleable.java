package app.base.common.core;

import com.rose.lily.R;

/**
 * Styleable arrays and attribute indexes of the app, under the names the code reads them by; each field is the R field of the
 * same name.
 */
public final class ResStyleable {

    private ResStyleable() {
    }

    public static final int[] AcousticWaveView = R.styleable.AcousticWaveView;
    public static final int AcousticWaveView_awv_anim_duration = R.styleable.AcousticWaveView_awv_anim_duration;
    public static final int AcousticWaveView_awv_color = R.styleable.AcousticWaveView_awv_color;
    public static final int AcousticWaveView_awv_min_radius = R.styleable.AcousticWaveView_awv_min_radius;
    public static final int[] UserPhotoView = R.styleable.UserPhotoView;
    public static final int UserPhotoView_stroke_color = R.styleable.UserPhotoView_stroke_color;
    public static final int UserPhotoView_stroke_width = R.styleable.UserPhotoView_stroke_width;
    public static final int UserPhotoView_user_vip = R.styleable.UserPhotoView_user_vip;
}

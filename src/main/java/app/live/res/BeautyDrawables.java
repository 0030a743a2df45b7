package app.live.res;

import com.rose.lily.R;

/**
 * Drawable ids of the app, under the names the code reads them by. Each field is the R constant of the
 * same name, so it stays a compile-time constant (usable as a switch case or an annotation value).
 */
public final class BeautyDrawables {

    private BeautyDrawables() {
    }

    public static final int ic_bd_beauty_bef_beauty_brighten_eye_checked = R.drawable.ic_bd_beauty_bef_beauty_brighten_eye_checked;
    public static final int ic_bd_beauty_bef_beauty_brighten_eye_normal = R.drawable.ic_bd_beauty_bef_beauty_brighten_eye_normal;
    public static final int ic_bd_beauty_bef_beauty_eye_plump_checked = R.drawable.ic_bd_beauty_bef_beauty_eye_plump_checked;
    public static final int ic_bd_beauty_bef_beauty_eye_plump_normal = R.drawable.ic_bd_beauty_bef_beauty_eye_plump_normal;
    public static final int ic_bd_beauty_bef_beauty_eye_single_to_double_checked = R.drawable.ic_bd_beauty_bef_beauty_eye_single_to_double_checked;
    public static final int ic_bd_beauty_bef_beauty_eye_single_to_double_normal = R.drawable.ic_bd_beauty_bef_beauty_eye_single_to_double_normal;
    public static final int ic_bd_beauty_bef_beauty_remove_pouch_checked = R.drawable.ic_bd_beauty_bef_beauty_remove_pouch_checked;
    public static final int ic_bd_beauty_bef_beauty_remove_pouch_normal = R.drawable.ic_bd_beauty_bef_beauty_remove_pouch_normal;
    public static final int ic_bd_beauty_bef_beauty_smiles_folds_checked = R.drawable.ic_bd_beauty_bef_beauty_smiles_folds_checked;
    public static final int ic_bd_beauty_bef_beauty_smiles_folds_normal = R.drawable.ic_bd_beauty_bef_beauty_smiles_folds_normal;
    public static final int ic_bd_beauty_bef_beauty_whiten_teeth_checked = R.drawable.ic_bd_beauty_bef_beauty_whiten_teeth_checked;
    public static final int ic_bd_beauty_bef_beauty_whiten_teeth_normal = R.drawable.ic_bd_beauty_bef_beauty_whiten_teeth_normal;
    public static final int ic_bd_beauty_filter_normal = R.drawable.ic_bd_beauty_filter_normal;
    public static final int ic_bd_beauty_filter_qingtou = R.drawable.ic_bd_beauty_filter_qingtou;
    public static final int ic_bd_beauty_filter_roubai = R.drawable.ic_bd_beauty_filter_roubai;
    public static final int ic_bd_beauty_internal_deform_chin_checked = R.drawable.ic_bd_beauty_internal_deform_chin_checked;
    public static final int ic_bd_beauty_internal_deform_chin_normal = R.drawable.ic_bd_beauty_internal_deform_chin_normal;
    public static final int ic_bd_beauty_internal_deform_cut_face_checked = R.drawable.ic_bd_beauty_internal_deform_cut_face_checked;
    public static final int ic_bd_beauty_internal_deform_cut_face_normal = R.drawable.ic_bd_beauty_internal_deform_cut_face_normal;
    public static final int ic_bd_beauty_internal_deform_eye_checked = R.drawable.ic_bd_beauty_internal_deform_eye_checked;
    public static final int ic_bd_beauty_internal_deform_eye_move_checked = R.drawable.ic_bd_beauty_internal_deform_eye_move_checked;
    public static final int ic_bd_beauty_internal_deform_eye_move_normal = R.drawable.ic_bd_beauty_internal_deform_eye_move_normal;
    public static final int ic_bd_beauty_internal_deform_eye_normal = R.drawable.ic_bd_beauty_internal_deform_eye_normal;
    public static final int ic_bd_beauty_internal_deform_face_checked = R.drawable.ic_bd_beauty_internal_deform_face_checked;
    public static final int ic_bd_beauty_internal_deform_face_normal = R.drawable.ic_bd_beauty_internal_deform_face_normal;
    public static final int ic_bd_beauty_internal_deform_forehead_checked = R.drawable.ic_bd_beauty_internal_deform_forehead_checked;
    public static final int ic_bd_beauty_internal_deform_forehead_normal = R.drawable.ic_bd_beauty_internal_deform_forehead_normal;
    public static final int ic_bd_beauty_internal_deform_mouth_corner_checked = R.drawable.ic_bd_beauty_internal_deform_mouth_corner_checked;
    public static final int ic_bd_beauty_internal_deform_mouth_corner_normal = R.drawable.ic_bd_beauty_internal_deform_mouth_corner_normal;
    public static final int ic_bd_beauty_internal_deform_mov_mouth_checked = R.drawable.ic_bd_beauty_internal_deform_mov_mouth_checked;
    public static final int ic_bd_beauty_internal_deform_mov_mouth_normal = R.drawable.ic_bd_beauty_internal_deform_mov_mouth_normal;
    public static final int ic_bd_beauty_internal_deform_mov_nose_checked = R.drawable.ic_bd_beauty_internal_deform_mov_nose_checked;
    public static final int ic_bd_beauty_internal_deform_mov_nose_normal = R.drawable.ic_bd_beauty_internal_deform_mov_nose_normal;
    public static final int ic_bd_beauty_internal_deform_nose_checked = R.drawable.ic_bd_beauty_internal_deform_nose_checked;
    public static final int ic_bd_beauty_internal_deform_nose_normal = R.drawable.ic_bd_beauty_internal_deform_nose_normal;
    public static final int ic_bd_beauty_internal_deform_overall_checked = R.drawable.ic_bd_beauty_internal_deform_overall_checked;
    public static final int ic_bd_beauty_internal_deform_overall_normal = R.drawable.ic_bd_beauty_internal_deform_overall_normal;
    public static final int ic_bd_beauty_internal_deform_rotate_eye_checked = R.drawable.ic_bd_beauty_internal_deform_rotate_eye_checked;
    public static final int ic_bd_beauty_internal_deform_rotate_eye_normal = R.drawable.ic_bd_beauty_internal_deform_rotate_eye_normal;
    public static final int ic_bd_beauty_internal_deform_zoom_cheekbone_checked = R.drawable.ic_bd_beauty_internal_deform_zoom_cheekbone_checked;
    public static final int ic_bd_beauty_internal_deform_zoom_cheekbone_normal = R.drawable.ic_bd_beauty_internal_deform_zoom_cheekbone_normal;
    public static final int ic_bd_beauty_internal_deform_zoom_jawbone_checked = R.drawable.ic_bd_beauty_internal_deform_zoom_jawbone_checked;
    public static final int ic_bd_beauty_internal_deform_zoom_jawbone_normal = R.drawable.ic_bd_beauty_internal_deform_zoom_jawbone_normal;
    public static final int ic_bd_beauty_internal_deform_zoom_mouth_checked = R.drawable.ic_bd_beauty_internal_deform_zoom_mouth_checked;
    public static final int ic_bd_beauty_internal_deform_zoom_mouth_normal = R.drawable.ic_bd_beauty_internal_deform_zoom_mouth_normal;
    public static final int ic_bd_beauty_internal_eye_spacing_checked = R.drawable.ic_bd_beauty_internal_eye_spacing_checked;
    public static final int ic_bd_beauty_internal_eye_spacing_normal = R.drawable.ic_bd_beauty_internal_eye_spacing_normal;
    public static final int ic_bd_beauty_sharpen_checked = R.drawable.ic_bd_beauty_sharpen_checked;
    public static final int ic_bd_beauty_sharpen_normal = R.drawable.ic_bd_beauty_sharpen_normal;
    public static final int ic_bd_beauty_smooth_checked = R.drawable.ic_bd_beauty_smooth_checked;
    public static final int ic_bd_beauty_smooth_normal = R.drawable.ic_bd_beauty_smooth_normal;
    public static final int ic_bd_beauty_whiten_checked = R.drawable.ic_bd_beauty_whiten_checked;
    public static final int ic_bd_beauty_whiten_normal = R.drawable.ic_bd_beauty_whiten_normal;
}

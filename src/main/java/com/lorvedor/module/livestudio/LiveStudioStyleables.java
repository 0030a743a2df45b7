package com.lorvedor.module.livestudio;

/**
 * Styleable arrays and attribute indexes of the app, under the names the code reads them by; each field is the R field of the
 * same name.
 */
public final class LiveStudioStyleables {

    private LiveStudioStyleables() {
    }

    public static final int[] LoudspeakerItemView = R.styleable.LoudspeakerItemView;
    public static final int LoudspeakerItemView_loudspeaker_background_resource = R.styleable.LoudspeakerItemView_loudspeaker_background_resource;
    public static final int LoudspeakerItemView_loudspeaker_placeholder = R.styleable.LoudspeakerItemView_loudspeaker_placeholder;
    public static final int[] RiceRollContributorView = R.styleable.RiceRollContributorView;
    public static final int RiceRollContributorView_rice_roll_contributor_view_bg = R.styleable.RiceRollContributorView_rice_roll_contributor_view_bg;
    public static final int RiceRollContributorView_rice_roll_contributor_view_default_avatar = R.styleable.RiceRollContributorView_rice_roll_contributor_view_default_avatar;
    public static final int RiceRollContributorView_rice_roll_contributor_view_default_nickname = R.styleable.RiceRollContributorView_rice_roll_contributor_view_default_nickname;
    public static final int RiceRollContributorView_rice_roll_contributor_view_stealth_avatar = R.styleable.RiceRollContributorView_rice_roll_contributor_view_stealth_avatar;
    public static final int RiceRollContributorView_rice_roll_contributor_view_stealth_nickname = R.styleable.RiceRollContributorView_rice_roll_contributor_view_stealth_nickname;
    public static final int RiceRollContributorView_rice_roll_contributor_view_title = R.styleable.RiceRollContributorView_rice_roll_contributor_view_title;
    public static final int[] StripeProgressBar = R.styleable.StripeProgressBar;
    public static final int StripeProgressBar_current_p = R.styleable.StripeProgressBar_current_p;
    public static final int StripeProgressBar_max_p = R.styleable.StripeProgressBar_max_p;
    public static final int[] TransparentBackgroundLayout = R.styleable.TransparentBackgroundLayout;
    public static final int TransparentBackgroundLayout_studio_quadrant = R.styleable.TransparentBackgroundLayout_studio_quadrant;
    public static final int TransparentBackgroundLayout_studio_radius = R.styleable.TransparentBackgroundLayout_studio_radius;
}

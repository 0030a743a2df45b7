/*
 * Holds the app's share flow and many small helpers. Share texts come from the share config saved
 * in AppPreferences and are filled in by fillMarks. A share-sheet item id or a platform name
 * becomes a ShareType, which goes to the share service loaded through AutoService; copy-link is
 * the exception and goes to the clipboard instead. Share images are downloaded through
 * FileLocalCacheManager, either on the caller's thread or on a new thread whose result is posted
 * to the main-thread handler. The last device position is kept in a static field until it is
 * cleared.
 */
package com.qz.video.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.brivatix.commen.util.ScreenUtils;
import com.brivatix.common.util.CommonHelper;
import com.brivatix.common.util.DensityUtils;
import com.brivatix.common.util.FileLocalCacheManager;
import com.brivatix.common.util.HashUtils;
import com.brivatix.common.util.JsonUtils;
import com.brivatix.common.util.LogUtils;
import com.cocosw.bottomsheet.BottomSheet;
import com.google.gson.reflect.TypeToken;
import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.rose.lily.R;
import com.talteren.bridge.auto_service.AutoService;
import com.talteren.bridge.auto_service.IShareService;
import com.talteren.bridge.utils.AppLocalConfig;
import com.talteren.bridge.view.ShareType;
import com.talteren.network.bean.GiftsBean;
import com.talteren.network.bean.Manager;
import com.talteren.network.bean.ShareEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.chat.base.callback.EventCallback;
import app.chat.invite.AppPreferences;
import lib.core.app.callback.FileCallback;
import lib.core.share.content.ShareContent;
import lib.core.share.content.ShareContent2;

/**
 * Sharing (texts from the share config, share images, the share targets of the share sheet),
 * image picking and cropping, clipboard, sizes and a few device and cache helpers of the app.
 * The share sheet items carry the ids R.id.menu_share_*; a target can also be named by its
 * platform ("weixin", "weixin_circle", "qq", "qq_zone", "weibo").
 */
public final class ShareUtils {

    private static final String TAG = "ShareUtils";
    /**
     * Callbacks of background downloads are posted through this handler, so they run on the main
     * thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * This value is shared by every caller. It is volatile, so a position stored on one thread is
     * seen by the others. Null means the next getLastLocation asks the system again.
     */
    private static volatile Location cachedLocation;

    private ShareUtils() {
    }

    /** Receives a downloaded file on the main thread; null when the download failed. */
    public interface OnResByListener {
        /**
         * This receives null when the download gave an empty path.
         */
        void onFile(File file);
    }

    // ---------------------------------------------------------------- share texts and targets

    /**
     * The share title (index 0) and text (index 1) of a share kind. The config entry of that kind
     * (saved under "key_param_share_json") fills its ELName, ELTitle, ELSearchID and ELTime marks;
     * without an entry, or with an empty one, the app's default share texts are used.
     */
    public static String[] getShareTexts(Context context, int type, String name, String title, String searchId, String time) {
        // Both entries are always filled, either from the config branch or from the default
        // branch.
        String[] texts = new String[2];
        ShareEntity target = null;
        // The first entry whose type string equals the number wins; for example, type 3 matches an
        // entry of type "3", and any later "3" is ignored.
        for (ShareEntity entity : getShareList(context)) {
            if (String.valueOf(type).equals(entity.getType())) {
                target = entity;
                break;
            }
        }
        // An entry with an empty title or text counts as missing, so the title and text always
        // come from the same source.
        if (target != null && !TextUtils.isEmpty(target.getTitle()) && !TextUtils.isEmpty(target.getDescript())) {
            texts[0] = fillMarks(target.getTitle(), name, title, searchId, time);
            texts[1] = fillMarks(target.getDescript(), name, title, searchId, time);
        } else {
            // The default strings take the app name as their format argument.
            String appName = context.getString(R.string.app_name);
            texts[0] = context.getString(R.string.share_default_title, appName);
            texts[1] = context.getString(R.string.share_default_content, appName);
        }
        return texts;
    }

    /**
     * Same result as getShareTexts, as is getShareTitleDescription below.
     */
    public static String[] getShareInfo(Context context, int type, String name, String title, String searchId, String time) {
        return getShareTexts(context, type, name, title, searchId, time);
    }

    public static String[] getShareTitleDescription(Context context, int type, String name, String title, String searchId, String time) {
        return getShareTexts(context, type, name, title, searchId, time);
    }

    private static String fillMarks(String text, String name, String title, String searchId, String time) {
        // Each mark is replaced everywhere it occurs, one mark after the other, and a null value
        // removes the mark. For example, "ELName live at ELTime" with no name and the time "8pm"
        // gives " live at 8pm".
        return text.replace("ELName", name == null ? "" : name)
                .replace("ELTitle", title == null ? "" : title)
                .replace("ELSearchID", searchId == null ? "" : searchId)
                .replace("ELTime", time == null ? "" : time);
    }

    /** The share config entries saved from the server's base info; empty when none is saved. */
    public static List<ShareEntity> getShareList(Context context) {
        // This is the same preference key that the share config was saved under.
        String json = AppPreferences.getInstance(context).getString("key_param_share_json");
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        List<ShareEntity> list = JsonUtils.fromJson(json, new TypeToken<ArrayList<ShareEntity>>() {
        }.getType());
        // A null parse result also becomes an empty list, so callers can loop over the result
        // without a null check.
        return list == null ? new ArrayList<>() : list;
    }

    /** Shares to the target picked in the share sheet (its item id). */
    public static void share(Context context, int which, ShareContent content, String kind) {
        // Only the sheet's five items map to a type; any other id gives null, and then the share
        // does nothing.
        shareTo(context, typeOfItem(which), content, kind);
    }

    /** Shares to the target named by its platform ("weixin", "qq" ...). */
    public static void share(Context context, String platform, ShareContent content, String kind) {
        // A null platform or an unknown name, matched case-sensitively, gives null and no share.
        shareTo(context, typeOfPlatform(platform), content, kind);
    }

    public static void shareContent(Context context, int which, ShareContent content, String kind) {
        // Aliases of the item-id share.
        share(context, which, content, kind);
    }

    public static void shareTo(Context context, int which, ShareContent content, String kind) {
        // This does not recurse: share turns the id into a ShareType and calls the private
        // shareTo.
        share(context, which, content, kind);
    }

    public static void shareToChannel(Context context, int which, ShareContent content, String kind) {
        share(context, which, content, kind);
    }

    private static void shareTo(Context context, ShareType type, ShareContent content, String kind) {
        // Any null input ends the share silently, without telling the caller.
        if (context == null || content == null || type == null) {
            return;
        }
        // A null url is treated as empty, which later picks the image share over the link share.
        String url = content.getUrl() == null ? "" : content.getUrl();
        // Copy-link needs no share service. The url is copied, even when it is empty, and a toast
        // confirms it.
        if (type == ShareType.COPY_LINK_URL) {
            copyUrl(context, url);
            return;
        }
        // Only ShareContent2 carries a text; any other content is shared with an empty text.
        String text = content instanceof ShareContent2 ? ((ShareContent2) content).getContent() : "";
        IShareService service = AutoService.INSTANCE.loadShareService();
        // The log line comes before the service check, so a share that stops for lack of a service
        // still appears in the log.
        LogUtils.d(TAG, "share " + kind + " to " + type + ": " + url);
        // Without a loaded share service nothing is shared, and the caller is not told.
        if (service == null) {
            return;
        }
        String title = content.getTitle() == null ? "" : content.getTitle();
        String image = content.getImagePath() == null ? "" : content.getImagePath();
        // An empty url makes this an image share. Content with only an image path goes to
        // shareImg, and content with a url goes to shareUrl.
        if (TextUtils.isEmpty(url)) {
            service.shareImg(context, title, text == null ? "" : text, image, url, type);
        } else {
            service.shareUrl(context, title, text == null ? "" : text, image, url, type);
        }
    }

    /**
     * QQ_ZONE has no sheet item here, so it can only be reached by the platform name "qq_zone".
     */
    private static ShareType typeOfItem(int id) {
        if (id == R.id.menu_share_weixin) return ShareType.WECHAT;
        if (id == R.id.menu_share_weixin_circle) return ShareType.WECHAT_MOMENTS;
        if (id == R.id.menu_share_qq) return ShareType.QQ;
        if (id == R.id.menu_share_weibo) return ShareType.WEI_BO;
        if (id == R.id.menu_share_copy_url) return ShareType.COPY_LINK_URL;
        return null;
    }

    private static ShareType typeOfPlatform(String platform) {
        if (platform == null) return null;
        switch (platform) {
            case "weixin":
                return ShareType.WECHAT;
            case "weixin_circle":
                return ShareType.WECHAT_MOMENTS;
            case "qq":
                return ShareType.QQ;
            case "qq_zone":
                return ShareType.QQ_ZONE;
            case "weibo":
                return ShareType.WEI_BO;
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- share images

    /** The local path of an image (a url is downloaded); "" when it cannot be had. Blocks. */
    public static String downloadImage(String url) {
        // This passes a null name, unlike saveImage, which names the copy. Any exception,
        // including one from a bad url, ends as "", so callers test for an empty result rather
        // than catch.
        try {
            return FileLocalCacheManager.downloadImage(EVBaseNetworkClient.getAppContext(), url, null);
        } catch (Exception e) {
            LogUtils.e(TAG, "download " + url + " failed: " + e);
            return "";
        }
    }

    /**
     * This alias and the three below it are the same blocking download as downloadImage(url).
     */
    public static String getLocalImagePath(String url) {
        return downloadImage(url);
    }

    public static String getShareImage(String url) {
        return downloadImage(url);
    }

    public static String getLogoPath(String url) {
        return downloadImage(url);
    }

    public static String resolveShareImage(String url) {
        return downloadImage(url);
    }

    /** Downloads in the background and hands the file (null on failure) to the main thread. */
    private static void loadFile(final String url, final EventCallback<File> callback) {
        // Each call starts a new thread named "share-image", which keeps the blocking download off
        // the caller's thread.
        new Thread(() -> {
            String path = downloadImage(url);
            // An empty path becomes a null file, which is the failure signal for every callback
            // form.
            final File file = TextUtils.isEmpty(path) ? null : new File(path);
            // The callback runs on the main thread even though the download ran on the background
            // thread.
            MAIN.post(() -> callback.onEvent(file));
        }, "share-image").start();
    }

    public static void downloadImage(String url, EventCallback<File> callback) {
        loadFile(url, callback);
    }

    public static void downloadImage(String url, OnResByListener listener) {
        // The listener and FileCallback forms are adapted to EventCallback by method reference, so
        // they get the same main-thread delivery.
        loadFile(url, listener::onFile);
    }

    public static void loadShareImage(String url, EventCallback<File> callback) {
        loadFile(url, callback);
    }

    public static void loadThumb(String url, FileCallback<File> callback) {
        loadFile(url, callback::onEvent);
    }

    public static void loadThumbFile(String url, FileCallback<File> callback) {
        loadFile(url, callback::onEvent);
    }

    /** Keeps a copy of the image under the given name in the cache directory. Blocks. */
    public static void saveImage(String url, String name) {
        try {
            // The copy is kept under the caller's name; a failure is only logged, and the caller
            // is not told.
            FileLocalCacheManager.downloadImage(EVBaseNetworkClient.getAppContext(), url, name);
        } catch (Exception e) {
            LogUtils.e(TAG, "save " + url + " failed: " + e);
        }
    }

    public static void saveBitmap(Bitmap bitmap, String path) {
        try {
            // A failed save is only logged, so the caller cannot tell whether the file was
            // written.
            FileLocalCacheManager.saveBitmap(new File(path), bitmap);
        } catch (Exception e) {
            LogUtils.e(TAG, "save bitmap " + path + " failed: " + e);
        }
    }

    // ---------------------------------------------------------------- picking and cropping

    /**
     * A sheet to take a photo (written to [fileName] at the root of the external storage,
     * reported with [cameraRequest]) or to pick one from the gallery ([galleryRequest]).
     */
    public static BottomSheet createPhotoSheet(final Activity activity, final String fileName, final int cameraRequest, final int galleryRequest) {
        // The sheet item ids are the request codes, so the chosen id is passed straight on to
        // startForResult.
        return new BottomSheet.Builder(activity)
                .sheet(cameraRequest, activity.getString(R.string.permission_camera))
                .sheet(galleryRequest, activity.getString(R.string.cycle_publish_img))
                .listener((dialog, which) -> {
                    Intent intent;
                    // Any item other than the camera one opens the gallery.
                    if (which == cameraRequest) {
                        File file = new File(Environment.getExternalStorageDirectory(), fileName);
                        intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // uriOf gives a content uri on Android 7 and later, where a plain file uri
                        // cannot be handed to another app.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriOf(activity, file));
                        // This lets the camera app write the photo through that uri.
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    } else {
                        intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        // Both are set in one call because setType alone would clear the data uri.
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    }
                    // A missing camera or gallery app is logged, not thrown.
                    startForResult(activity, intent, which);
                }).build();
    }

    /**
     * Starts the system crop of the image to width x height; the crop reports with [requestCode].
     * Returns the file the crop writes, or null when no crop screen is there.
     */
    public static File cropImage(Context context, Uri uri, int width, int height, int requestCode) {
        // startActivityForResult needs an Activity. Any other context, or a null uri, returns null
        // without starting anything.
        if (!(context instanceof Activity) || uri == null) {
            return null;
        }
        // The external cache directory is used when it is available, otherwise the internal one.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        // The millisecond timestamp in the name gives each crop its own file.
        File output = new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // The aspect ratio equals the output size, so 300 by 300 asks for a square crop written at
        // 300 by 300 pixels.
        intent.putExtra("aspectX", width);
        intent.putExtra("aspectY", height);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("scale", true);
        // With return-data false, the crop writes to EXTRA_OUTPUT instead of returning a bitmap in
        // the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));
        // This lets the crop screen read the source uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The file is returned as soon as the crop screen starts, but it is written only when the
        // user finishes, so check it in onActivityResult.
        return startForResult((Activity) context, intent, requestCode) ? output : null;
    }

    public static File getImageFile(Context context, Uri uri, int width, int height, int requestCode) {
        return cropImage(context, uri, width, height, requestCode);
    }

    private static Uri uriOf(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                // The authority is the package name plus ".fileprovider". An
                // IllegalArgumentException, such as one for a file outside the provider's paths,
                // falls through to a file uri.
                return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            } catch (IllegalArgumentException e) {
                LogUtils.e(TAG, "no file provider for " + file);
            }
        }
        return Uri.fromFile(file);
    }

    /**
     * Returns false after logging when no activity handles the intent; cropImage relies on this to
     * return null.
     */
    private static boolean startForResult(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (ActivityNotFoundException e) {
            LogUtils.e(TAG, "no activity for " + intent.getAction());
            return false;
        }
    }

    // ---------------------------------------------------------------- clipboard

    public static void copyToClipboard(Context context, String text) {
        CommonHelper.copyToClipboard(context, text);
    }

    /**
     * Unlike copyUrl, this copies without showing a toast.
     */
    public static void copyText(Context context, String text) {
        CommonHelper.copyToClipboard(context, text);
    }

    public static void copyUrl(Context context, String url) {
        CommonHelper.copyToClipboard(context, url);
        // The toast shows even when the copied url is empty.
        ToastUtils.showToast(context, context.getString(R.string.chat_copy_success));
    }

    // ---------------------------------------------------------------- sizes

    public static int dp2px(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }

    public static int sp2px(Context context, float sp) {
        // The value is rounded to the nearest pixel; for example, 14 sp at a scaled density of 3
        // gives 42.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()));
    }

    public static int getStatusBarHeight(Context context) {
        return ScreenUtils.getStatusBarHeight(context);
    }

    public static int getNavBarHeight(Context context) {
        // This looks up the platform's own navigation_bar_height dimension; an id of 0 means it
        // has none, and the height is then 0.
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    // ---------------------------------------------------------------- text views

    /** Puts the drawable at the start of the text. */
    public static void setTextViewDrawable(Context context, TextView textView, int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable != null) {
            // setCompoundDrawables draws with the drawable's bounds, so without them the drawable
            // would have zero size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        // This sets all four sides, so any top, end or bottom drawable is cleared; a missing
        // resource clears the start side too.
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    public static void setIcon(Context context, TextView textView, int drawableRes) {
        setTextViewDrawable(context, textView, drawableRes);
    }

    public static void setPermissionIcon(Context context, TextView textView, int drawableRes) {
        setTextViewDrawable(context, textView, drawableRes);
    }

    /**
     * Shows the text with each of [keys] marked: colour [colors] (colour resources), style
     * [styles] (a Typeface style, 0 = plain) and size [sizes] (sp, none when not above 0).
     */
    public static void setHighlightText(Context context, TextView textView, String text, String[] keys, int[] colors, int[] styles, int[] sizes) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        // The arrays are matched by index, and a shorter array just gives fewer marks. For
        // example, two keys with one colour leave the second key uncoloured.
        for (int i = 0; keys != null && i < keys.length; i++) {
            if (TextUtils.isEmpty(keys[i])) continue;
            // Only the first occurrence of each key is marked; the key "VIP" in "VIP join VIP"
            // marks positions 0 to 3 only.
            int start = span.toString().indexOf(keys[i]);
            if (start < 0) continue;
            int end = start + keys[i].length();
            if (colors != null && i < colors.length) {
                span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colors[i])), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // NORMAL is skipped because a plain StyleSpan would change nothing.
            if (styles != null && i < styles.length && styles[i] != Typeface.NORMAL) {
                span.setSpan(new StyleSpan(styles[i]), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (sizes != null && i < sizes.length && sizes[i] > 0) {
                // The true flag makes the size density-independent rather than raw pixels.
                span.setSpan(new AbsoluteSizeSpan(sizes[i], true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(span);
    }

    /** Shows a rank text in [textColor] with its digits in [numberColor]; [numberSize] sp when above 0. */
    public static void setRankText(Context context, TextView textView, String text, int textColor, int numberColor, int numberSize) {
        String value = text == null ? "" : text;
        SpannableString span = new SpannableString(value);
        // The base colour is set first, and the digit spans added after it cover it, so the digits
        // show numberColor.
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, textColor)), 0, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        for (int i = 0; i < value.length(); i++) {
            // Each digit gets its own spans, so "No.12" marks positions 3 and 4.
            if (Character.isDigit(value.charAt(i))) {
                span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, numberColor)), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (numberSize > 0) {
                    span.setSpan(new AbsoluteSizeSpan(numberSize, true), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        textView.setText(span);
    }

    /** The text when it is a number, else "". */
    public static String isNumeric(String text) {
        // isDigitsOnly accepts only digits, so "12" is kept while "-5", "1.5" and "" give "".
        return !TextUtils.isEmpty(text) && TextUtils.isDigitsOnly(text) ? text : "";
    }

    /** Shows the chosen country code (default +86) in the code view and its name in the name view. */
    public static void initCountryCode(Context context, TextView nameView, TextView codeView) {
        AppPreferences prefs = AppPreferences.getInstance(context);
        // The default country code comes from a string resource when none has been saved.
        String code = prefs.getString("countryCode", context.getString(R.string.default_country_code_number));
        if (codeView != null) {
            codeView.setText(code);
        }
        String name = prefs.getString("countryName");
        // When both parameters are the same view it keeps the code, and an empty saved name leaves
        // the name view as it was.
        if (nameView != null && nameView != codeView && !TextUtils.isEmpty(name)) {
            nameView.setText(name);
        }
    }

    public static void applyStyle(Context context, TextView nameView, TextView codeView) {
        initCountryCode(context, nameView, codeView);
    }

    // ---------------------------------------------------------------- passwords

    public static String getMD5(String text) {
        return HashUtils.getMD5(text);
    }

    public static String encryptPassword(String password) {
        return HashUtils.getMD5(password);
    }

    // ---------------------------------------------------------------- device

    public static String getBrand() {
        // This gives "" instead of null, as getPhonePlatform does for the manufacturer.
        return Build.BRAND == null ? "" : Build.BRAND;
    }

    public static String getPhonePlatform() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
    }

    /** The last known position (kept until clearLocationCache); null without permission or fix. */
    public static Location getLastLocation(Context context) {
        // A kept position is returned without any permission check until clearLocationCache drops
        // it.
        if (cachedLocation != null) {
            return cachedLocation;
        }
        // Either fine or coarse permission is enough; null is returned only when both are missing.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        try {
            // Only enabled providers are asked, and the newest of their last fixes wins; for
            // example, a network fix that is newer than a GPS fix is chosen.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            // A permission revoked between the check and this call ends as null.
            return null;
        }
        // A null result is stored as well, which leaves the next call to ask the system again.
        cachedLocation = best;
        return best;
    }

    /** Drops the kept position, so the next getLastLocation asks the system again. */
    public static void clearLocationCache(Context context) {
        cachedLocation = null;
    }

    // ---------------------------------------------------------------- gifts and managers

    /** The gift list saved from the server ("gift_list"); empty when none is saved. */
    public static List<GiftsBean> getGiftList(Context context) {
        String json = AppPreferences.getInstance(context).getString("gift_list");
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        List<GiftsBean> list = JsonUtils.fromJson(json, new TypeToken<ArrayList<GiftsBean>>() {
        }.getType());
        // As with the share list, a null parse result becomes an empty list.
        return list == null ? new ArrayList<>() : list;
    }

    public static void addManager(String name, Context context) {
        // This adds the name with the flag false; saveSuperManagers adds names with the flag true.
        AppLocalConfig.INSTANCE.addMyManager(name, false);
    }

    public static void removeManager(String name, Context context) {
        AppLocalConfig.INSTANCE.removeMyManager(name);
    }

    public static void saveManagers(List<Manager> managers, Context context) {
        // A null list adds nothing; names are only added here, never removed first.
        if (managers == null) return;
        for (Manager manager : managers) {
            AppLocalConfig.INSTANCE.addMyManager(manager.getName(), false);
        }
    }

    public static void saveSuperManagers(List<Manager> managers, Context context) {
        if (managers == null) return;
        for (Manager manager : managers) {
            AppLocalConfig.INSTANCE.addMyManager(manager.getName(), true);
        }
    }

    // ---------------------------------------------------------------- pages

    /** Opens the game center page of the server's base info ("key_param_game_room_url"). */
    public static void openGameCenter(Activity activity) {
        String url = AppPreferences.getInstance(activity).getString("key_param_game_room_url");
        // With no url saved, no page is opened and the caller is not told.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Only the url is set, so the page opens with the builder's defaults: no title, type 0 and
        // sharing off.
        JumpUtils.jump(activity, JumpUtils.JumpBuilder.create().setUrl(url));
    }

    /** Opens the app's page in the app store, to rate it. */
    public static void openPraisePage(Activity activity) {
        // The market scheme is handled by an installed store app; without one, the
        // ActivityNotFoundException is logged.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtils.e(TAG, "no app store");
        }
    }
}

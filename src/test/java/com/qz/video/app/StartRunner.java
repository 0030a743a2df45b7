/*
 * Drives the app from its launcher activity. Each round of the main loop settles the main looper,
 * turns started intents into new activity controllers, destroys finished ones and captures the top
 * activity if its screen changed. It then performs at most one user action and restarts the round
 * after it. Controllers are kept in start order, so the newest unfinished one is the top. The run
 * ends when no activity is left, when the home tabs are on top more than three seconds after first
 * being there, after 40 seconds, or when the app throws.
 */
package com.qz.video.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Checkable;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stub.server.StubServer;

/**
 * The start runner behind {@code bash tools/start.sh}: not a test (it asserts nothing). It starts the
 * stand-in server, lets Robolectric create the application of the manifest (YZBApplication), launches
 * the launcher activity as the launcher would and lets the program go on as on a first run. The runner
 * does only what the system and a user do: it creates the activities the program starts, destroys the
 * ones it finishes, answers the permission requests with "allow", taps the positive button of the
 * first-run prompts of the splash and signs in by SMS code on the login screens, with the code the
 * stand-in server logged for the phone number it typed. For every screen it reaches (an activity with its open dialogs) it
 * writes NN-Name.png (native graphics) and NN-Name.txt (the view tree of each window) to target/start/,
 * and run.log (steps, toasts, the server's log).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartRunner {
    /**
     * Wall-clock cap on the main loop, 40,000 ms, checked at the start of each round, so a round
     * already in progress still finishes.
     */
    private static final long RUN_MILLIS = 40_000;
    /** Once this screen is reached the runner waits for it to settle, writes it and stops. */
    private static final String LAST_SCREEN = "com.qz.flavor.activity.HomeTabActivity";
    private static final String PHONE = "13800000001";

    private static StubServer server;
    /**
     * Output directory: target/start, unless the start.out system property names another.
     */
    private final File out = new File(System.getProperty("start.out", "target/start"));
    /**
     * Controllers in start order; destroyFinished removes the finished ones, and top returns the
     * last one still running.
     */
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    private final List<String> log = new ArrayList<>();
    /**
     * Dialogs already tapped, so that one still showing on a later round is not tapped again.
     */
    private final List<Dialog> answered = new ArrayList<>();
    /**
     * Permission requests already answered; the activity keeps reporting its last request, so
     * without this list it would be answered every round.
     */
    private final List<ShadowActivity.PermissionsRequest> answeredRequests = new ArrayList<>();
    /**
     * Count of screens written, used as the two-digit file prefix.
     */
    private int shots;
    /**
     * Signature of the last screen written; a capture with the same signature writes nothing.
     */
    private String lastScreen = "";
    /**
     * How many toasts have been logged, compared with the shown count to spot a new one.
     */
    private int toastsSeen;
    /**
     * Login progress: 0 before the login screen, 1 once btn_login_type_quick is tapped, 2 once a
     * code is asked for, 3 once the code is submitted. Each step happens once.
     */
    private int loginStep;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the server take any free port. Its address goes into the lorvedor.server
        // property here, before Robolectric creates the application for the test method.
        server = StubServer.startServer(0);
        System.setProperty("lorvedor.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void run() throws Exception {
        // The previous run's files are removed first, so the numbered screens start at 01.
        deleteTree(out);
        out.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        step("application " + app.getClass().getName() + ", server " + server.baseUrl());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Without a launch intent from the package manager, the splash activity is started by
        // name, as the launcher would start it.
        if (launch == null) {
            launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setComponent(new ComponentName(app, "com.qz.flavor.activity.SplashActivity"));
        }
        Throwable failure = null;
        try {
            start(launch);
            long end = System.currentTimeMillis() + RUN_MILLIS;
            long lastReached = 0;
            while (System.currentTimeMillis() < end) {
                settle();
                startNextActivities(app);
                destroyFinished();
                Activity top = top();
                if (top == null) {
                    step("no activity left");
                    break;
                }
                captureIfChanged(top);
                // Each handler returns true only when it acted. The short-circuit allows one
                // action per round, and continue skips the last-screen check and the sleep, so the
                // action is settled at once.
                if (answerPermissions(top) || answerFirstRunPrompt(top) || signInBySms(top)) {
                    continue;
                }
                if (top.getClass().getName().equals(LAST_SCREEN)) {
                    // lastReached is set in the first round the home tabs are on top and is never
                    // reset. The stop comes in the first later round with them on top after more
                    // than 3000 ms.
                    if (lastReached == 0) {
                        lastReached = System.currentTimeMillis();
                    } else if (System.currentTimeMillis() - lastReached > 3000) {
                        step("reached " + LAST_SCREEN);
                        break;
                    }
                }
                Thread.sleep(50);
            }
        } catch (Throwable t) {
            // Catching Throwable lets the final capture and run.log be written whatever the app
            // throws; the failure is rethrown afterwards, wrapped in an AssertionError that names
            // run.log.
            failure = t;
            step("the program threw: " + t);
        } finally {
            Activity top = top();
            if (top != null) {
                captureIfChanged(top);
            }
            writeLog(failure);
        }
        if (failure != null) {
            throw new AssertionError("the program threw; see " + new File(out, "run.log"), failure);
        }
    }

    // ---- the system's part: activities ----

    private void start(Intent intent) throws ClassNotFoundException {
        // Only explicit intents can be built into activities; an intent without a component is
        // logged and skipped.
        String name = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
        if (name == null) {
            step("not started (no component): " + intent);
            return;
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        step("start " + name + describeExtras(intent));
        // setup takes the activity through create, start, resume and visible, as the system does
        // for a newly launched screen.
        controllers.add(Robolectric.buildActivity(cls, intent).setup());
    }

    private void startNextActivities(Application app) throws ClassNotFoundException {
        Intent next;
        // Drains every start recorded since the last round, in order, so several starts from one
        // round all become controllers, with the last one on top.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                continue; // the system's permission prompt: answered in answerPermissions
            }
            if (next.getComponent() == null) {
                // An implicit intent gets the component the package manager resolves; if nothing
                // resolves, start logs it and skips it.
                android.content.pm.ResolveInfo info = app.getPackageManager().resolveActivity(next, 0);
                if (info != null) {
                    next.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
                }
            }
            start(next);
        }
    }

    private void destroyFinished() {
        // Walking from the end lets remove(i) run without shifting the entries not yet visited.
        for (int i = controllers.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = controllers.get(i);
            Activity a = c.get();
            // The isDestroyed check leaves alone an activity that is already destroyed.
            if (a.isFinishing() && !a.isDestroyed()) {
                step("finish " + a.getClass().getName());
                // Pause, stop and destroy run in that order, as the system tears down a finished
                // activity.
                c.pause().stop().destroy();
                controllers.remove(i);
            }
        }
    }

    private Activity top() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            Activity a = controllers.get(i).get();
            if (!a.isFinishing() && !a.isDestroyed()) {
                return a;
            }
        }
        return null;
    }

    /** Runs what the main thread has queued, giving the background threads (network) time between. */
    private void settle() throws InterruptedException {
        // Five rounds of idle plus a 20 ms sleep give about 100 ms for network threads to post
        // results; the last idle runs whatever arrived during the final sleep.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        int toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().size();
        // Only the latest toast's text is logged, even when several toasts appeared since the last
        // settle.
        if (toasts > toastsSeen) {
            toastsSeen = toasts;
            step("toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
    }

    // ---- the user's part ----

    /** A permission request is answered "allow", as a first-run user does to go on. */
    private boolean answerPermissions(Activity top) {
        // Only the activity's most recent request is looked at, and each request is answered once.
        ShadowActivity.PermissionsRequest request = shadowOf(top).getLastRequestedPermission();
        if (request == null || answeredRequests.contains(request)) {
            return false;
        }
        answeredRequests.add(request);
        // The permissions are granted in the shadow application first, so checks made after the
        // callback see them as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = PackageManager.PERMISSION_GRANTED;
        }
        step("allow " + String.join(", ", request.requestedPermissions));
        // The result goes straight to the activity's callback, with every entry set to
        // PERMISSION_GRANTED.
        top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return true;
    }

    /** The splash's first-run prompts (privacy) are answered with their positive button. */
    private boolean answerFirstRunPrompt(Activity top) {
        if (!top.getClass().getName().equals("com.qz.flavor.activity.SplashActivity")) {
            return false;
        }
        // Only the latest dialog is considered; it must be an AlertDialog that is still showing,
        // not yet answered, and has a positive button.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (!(dialog instanceof AlertDialog) || !dialog.isShowing() || answered.contains(dialog)) {
            return false;
        }
        View positive = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        if (positive == null) {
            return false;
        }
        answered.add(dialog);
        // The positive button is a Button, hence a TextView, so its label can be logged.
        step("tap \"" + ((TextView) positive).getText() + "\" on " + dialog.getClass().getName());
        positive.performClick();
        return true;
    }

    /**
     * On the login screen the user picks the SMS-code login; there types the phone number, asks for a
     * code, and types the code the stand-in server logged for that number once it has one.
     */
    private boolean signInBySms(Activity top) {
        String name = top.getClass().getName();
        // Step 0 to 1 happens once, in the first round the login screen is on top, by tapping
        // btn_login_type_quick.
        if (loginStep == 0 && name.equals("com.qz.flavor.activity.LoginActivity")) {
            loginStep = 1;
            return tap(top, com.rose.lily.R.id.btn_login_type_quick);
        }
        if (!name.equals("com.qz.video.mvp.activity.LoginByVerificationCodeActivity")) {
            return false;
        }
        if (loginStep == 1) {
            loginStep = 2;
            type(top, com.rose.lily.R.id.et_phone, PHONE);
            return tap(top, com.rose.lily.R.id.tv_get_verification_code);
        }
        // The code stays null until the server has logged one for PHONE, so step 2 waits over
        // several rounds while this method returns false.
        String code = server.lastSmsCode(PHONE);
        if (loginStep == 2 && code != null) {
            loginStep = 3;
            type(top, com.rose.lily.R.id.et_verification_code, code);
            return tap(top, com.rose.lily.R.id.btn_confirm);
        }
        return false;
    }

    /**
     * Returns false and logs the missing id when the view is absent, so the round does not count
     * as an action.
     */
    private boolean tap(Activity top, int id) {
        View view = top.findViewById(id);
        if (view == null) {
            step("no view " + top.getResources().getResourceEntryName(id) + " on " + top.getClass().getName());
            return false;
        }
        step("tap " + top.getResources().getResourceEntryName(id));
        view.performClick();
        return true;
    }

    private void type(Activity top, int id, String text) {
        TextView view = top.findViewById(id);
        step("type \"" + text + "\" into " + top.getResources().getResourceEntryName(id));
        view.setText(text);
    }

    // ---- screenshots and view trees ----

    private void captureIfChanged(Activity top) throws Exception {
        // Every attached window, bottom to top, with its layout params at the same index.
        List<View> roots = new ArrayList<>();
        List<WindowManager.LayoutParams> params = new ArrayList<>();
        windows(roots, params);
        View decor = top.getWindow().getDecorView();
        StringBuilder signature = new StringBuilder(top.getClass().getName());
        for (View root : roots) {
            // The signature adds each other window that is shown with a nonzero width over this
            // activity, then the visible fragments, so opening a dialog or switching a fragment
            // counts as a new screen.
            if (root != decor && root.isShown() && root.getWidth() > 0 && belongsTo(root, top)) {
                signature.append('+').append(windowTitle(root));
            }
        }
        signature.append(fragments(top));
        if (signature.toString().equals(lastScreen)) {
            return;
        }
        lastScreen = signature.toString();
        shots++;
        // For example, a third screen on a LoginActivity writes 03-LoginActivity.png and
        // 03-LoginActivity.txt.
        String name = String.format("%02d-%s", shots, top.getClass().getSimpleName());
        // The size is at least 1 by 1, because createBitmap rejects a zero size and the decor may
        // not be laid out yet.
        int width = Math.max(decor.getWidth(), 1), height = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        StringBuilder tree = new StringBuilder("screen " + signature + "\n");
        for (int i = 0; i < roots.size(); i++) {
            View root = roots.get(i);
            // This is the same filter the signature uses, so exactly the windows it names are
            // drawn; the activity's own decor is always drawn.
            if (root != decor && (!root.isShown() || root.getWidth() == 0 || !belongsTo(root, top))) {
                continue;
            }
            WindowManager.LayoutParams lp = params.get(i);
            int x = 0, y = 0;
            if (root != decor) {
                if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    // A dim-behind window darkens everything drawn so far; a dimAmount of 0.6
                    // gives an alpha of round(153.0) = 153 of black.
                    canvas.drawColor(Color.argb(Math.round(255 * lp.dimAmount), 0, 0, 0));
                }
                int gravity = lp.gravity;
                // LEFT places the window at lp.x, and any other horizontal gravity centers it; for
                // example, width 720 and a 600-wide dialog give 60 + lp.x.
                x = (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT ? lp.x : (width - root.getWidth()) / 2 + lp.x;
                int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
                // Vertically, TOP uses lp.y, BOTTOM measures lp.y up from the bottom edge, and
                // anything else centers the window and adds lp.y.
                y = vertical == Gravity.TOP ? lp.y : vertical == Gravity.BOTTOM ? height - root.getHeight() - lp.y : (height - root.getHeight()) / 2 + lp.y;
            }
            // save and restore keep one window's translation from shifting the next window.
            canvas.save();
            canvas.translate(x, y);
            root.draw(canvas);
            canvas.restore();
            tree.append("\nwindow ").append(windowTitle(root)).append(" at ").append(x).append(',').append(y).append('\n');
            dump(root, "  ", tree);
        }
        try (FileOutputStream png = new FileOutputStream(new File(out, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        write(new File(out, name + ".txt"), tree.toString());
        step("screen " + name + ": " + signature);
    }

    @SuppressWarnings("unchecked")
    private static void windows(List<View> roots, List<WindowManager.LayoutParams> params) throws Exception {
        // WindowManagerGlobal is hidden API, so it is read by reflection; its mViews and mParams
        // lists hold each added window's root view and params at matching indexes.
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Field views = global.getDeclaredField("mViews");
        Field layout = global.getDeclaredField("mParams");
        views.setAccessible(true);
        layout.setAccessible(true);
        // These are copies, so the sort below never reorders the framework's own lists.
        List<View> allViews = new ArrayList<>((List<View>) views.get(instance));
        List<WindowManager.LayoutParams> allParams = new ArrayList<>((List<WindowManager.LayoutParams>) layout.get(instance));
        // bottom to top: the activities' base windows under the windows shown over them (dialogs)
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < allViews.size(); i++) {
            order.add(i);
        }
        // List.sort is stable, so windows of one type keep the order they were added in; an
        // activity's base window type sorts below a dialog's application type.
        order.sort((a, b) -> Integer.compare(allParams.get(a).type, allParams.get(b).type));
        for (int i : order) {
            roots.add(allViews.get(i));
            params.add(allParams.get(i));
        }
    }

    /** A window shown over an activity has that activity (or a context wrapping it) as its context. */
    private static boolean belongsTo(View root, Activity activity) {
        android.content.Context c = root.getContext();
        // Walks the chain of base contexts; reaching a plain Context ends the walk with false.
        while (c instanceof android.content.ContextWrapper) {
            if (c == activity) {
                return true;
            }
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return false;
    }

    /** The dialog's class for a dialog's window, else the window's title. */
    private static String windowTitle(View root) {
        // A dialog's window is matched by the identity of its decor view; peekDecorView does not
        // create one.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.getWindow() != null && dialog.getWindow().peekDecorView() == root) {
                return dialog.getClass().getName();
            }
        }
        ViewGroup.LayoutParams lp = root.getLayoutParams();
        CharSequence title = lp instanceof WindowManager.LayoutParams ? ((WindowManager.LayoutParams) lp).getTitle() : null;
        // Falls back to the root's simple class name when the params carry no title.
        return title != null && title.length() > 0 ? title.toString() : root.getClass().getSimpleName();
    }

    private static String fragments(Activity activity) {
        if (!(activity instanceof androidx.fragment.app.FragmentActivity)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Only visible fragments held directly by the support manager are added, each one as
        // /SimpleName.
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                sb.append('/').append(f.getClass().getSimpleName());
            }
        }
        return sb.toString();
    }

    private static void dump(View view, String indent, StringBuilder sb) {
        sb.append(indent).append(view.getClass().getName());
        if (view.getId() != View.NO_ID) {
            try {
                // Ids made in code have no entry name, so getResourceEntryName throws and such ids
                // are written in hex.
                sb.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Exception e) {
                sb.append(" #").append(Integer.toHexString(view.getId()));
            }
        }
        sb.append(" [").append(view.getLeft()).append(',').append(view.getTop()).append("][")
                .append(view.getRight()).append(',').append(view.getBottom()).append(']');
        if (view.getVisibility() == View.INVISIBLE) {
            sb.append(" invisible");
        } else if (view.getVisibility() == View.GONE) {
            sb.append(" gone");
        }
        if (!view.isEnabled()) {
            sb.append(" disabled");
        }
        if (view instanceof Checkable && ((Checkable) view).isChecked()) {
            sb.append(" checked");
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                // Newlines are escaped so that each view stays on one line of the dump.
                sb.append(" text=\"").append(text.getText().toString().replace("\n", "\\n")).append('"');
            }
            if (text.getHint() != null && text.getHint().length() > 0) {
                sb.append(" hint=\"").append(text.getHint()).append('"');
            }
        }
        if (view.getContentDescription() != null) {
            sb.append(" desc=\"").append(view.getContentDescription()).append('"');
        }
        sb.append('\n');
        // The children of a gone group are not dumped, because none of them is on screen.
        if (view instanceof ViewGroup && view.getVisibility() != View.GONE) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ", sb);
            }
        }
    }

    // ---- output ----

    private static String describeExtras(Intent intent) {
        // Only the extras' key set is logged, after a space; an intent with no extras gives an
        // empty string.
        return intent.getExtras() != null && !intent.getExtras().isEmpty() ? " " + intent.getExtras().keySet() : "";
    }

    private void step(String line) {
        log.add(line);
        // Each step goes to standard output at once, and into run.log when writeLog runs at the
        // end.
        System.out.println("[start] " + line);
    }

    private void writeLog(Throwable failure) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (String line : log) {
            sb.append(line).append('\n');
        }
        if (failure != null) {
            java.io.StringWriter trace = new java.io.StringWriter();
            failure.printStackTrace(new PrintWriter(trace));
            sb.append('\n').append(trace);
        }
        sb.append("\n---- stand-in server log ----\n");
        // The server's own log follows the steps and any stack trace.
        for (String line : server.log()) {
            sb.append(line).append('\n');
        }
        write(new File(out, "run.log"), sb.toString());
    }

    private static void write(File file, String text) throws Exception {
        try (FileOutputStream o = new FileOutputStream(file)) {
            o.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void deleteTree(File f) {
        // listFiles returns null for a plain file or a missing path, which ends the recursion;
        // deleting a missing path just returns false.
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                deleteTree(c);
            }
        }
        f.delete();
    }
}

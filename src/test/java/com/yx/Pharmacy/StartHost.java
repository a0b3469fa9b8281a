/*
 * Runs the whole app in Robolectric against Backend and carries out one text command per line read
 * from standard input, printing results to standard output. main hands the class to JUnitCore so
 * that Robolectric's runner builds the Android environment. run then grants every requested
 * permission, starts MainActivity and loops over the commands. stack mirrors the app's activity
 * back stack. After each command, settle waits on Backend, advances the main looper while drawing,
 * reports web page loads and new toasts, and pushes or pops activities until nothing changes. The
 * commands that look up views (through find) and back act only on the topmost window, taken from
 * roots(): the newest dialog, then a popup, then the activity.
 */
package com.yx.Pharmacy;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.yx.Pharmacy.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host of ./start, not a test: runs the app in Robolectric against the server replacement and
 * carries out one command a line from standard input (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartHost {

    /**
     * The exit status is 0 when run completes. Errors inside individual commands are printed and
     * swallowed, so only a failure in setup, in reading input or in settle makes the status 1.
     */
    public static void main(String[] args) {
        System.exit(new JUnitCore().run(StartHost.class).wasSuccessful() ? 0 : 1);
    }

    /**
     * Controllers of the activities the host has opened, with the current one on top. The bottom
     * entry, MainActivity, is never popped, so stack.peek() never returns null.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private Application app;
    /**
     * How many toasts have been printed so far. settle prints only the latest text when this count
     * grows, so if two toasts appear in one round only the second is printed.
     */
    private int toastsSeen;
    /**
     * The last URL reported for each web view, so a page's start and finish are reported once.
     * Weak keys let web views of destroyed activities be collected.
     */
    private final java.util.Map<View, String> loaded = new java.util.WeakHashMap<>();

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // the user allows what the app asks for
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        // The data file comes from the pharmacy.data system property, defaulting to the seed file
        // under stubs/server.
        Backend.start(System.getProperty("pharmacy.data", "stubs/server/data.json"));
        stack.push(Robolectric.buildActivity(MainActivity.class).setup());
        settle();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            // Blank lines and lines starting with "#" are skipped without being echoed.
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            try {
                // The split is limited to three parts, so the last one keeps its spaces. For
                // example, "type et_search cold medicine" gives arg "et_search" and rest "cold
                // medicine".
                command(line.split(" ", 3));
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
            settle();
        }
        Backend.stop();
    }

    private void command(String[] c) throws Exception {
        // Missing parts become empty strings, so commands without arguments (show, back) need no
        // length checks.
        String arg = c.length > 1 ? c[1] : "";
        String rest = c.length > 2 ? c[2] : "";
        switch (c[0]) {
            case "show":
                show();
                break;
            case "shot":
                shot(new File(arg));
                break;
            case "tap":
                find(arg).performClick();
                break;
            case "item":
                // rest "3 tv_add" clicks child tv_add in row 3, while rest "3" clicks the row
                // itself. An empty rest makes parseInt throw, which run prints.
                item(find(arg), Integer.parseInt(rest.split(" ")[0]), rest.contains(" ") ? rest.split(" ")[1] : null);
                break;
            case "type":
                ((TextView) find(arg)).setText(rest);
                break;
            case "ime":
                TextView tv = (TextView) find(arg);
                // Only the action bits of the IME options are used. A field with no action set is
                // treated as a Done press.
                int action = tv.getImeOptions() & EditorInfo.IME_MASK_ACTION;
                tv.onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED ? EditorInfo.IME_ACTION_DONE : action);
                break;
            case "back":
                back();
                break;
            case "push":
                // Builds a notification with arg as its title and the rest of the line, taken
                // as-is, as its extras string. It then opens it through JPush as a tap on the
                // notification would.
                cn.jpush.android.api.NotificationMessage message = new cn.jpush.android.api.NotificationMessage();
                message.notificationTitle = arg;
                message.notificationExtras = rest;
                cn.jpush.android.api.JPushInterface.openNotification(app, message);
                break;
            case "plugin":
                // With no JSON given, the plugin action gets an empty object.
                plugin(arg, rest.isEmpty() ? "{}" : rest);
                break;
            case "scan":
                // Calls handleDecode(String) on the top activity by reflection, as a finished
                // barcode scan would. arg and rest are joined again so a code containing spaces
                // survives the split. An activity without that method throws, and the error is
                // printed.
                top().getClass().getMethod("handleDecode", String.class).invoke(top(), (arg + " " + rest).trim());
                break;
            case "pick":
                // Peeks at, without consuming, the latest startActivityForResult request of the
                // top activity. It then answers that request with RESULT_OK and a file URI of
                // arg's absolute path.
                Intent request = shadowOf(top()).peekNextStartedActivityForResult().intent;
                shadowOf(top()).receiveResult(request, Activity.RESULT_OK,
                        new Intent().setData(Uri.fromFile(new File(arg).getAbsoluteFile())));
                break;
            default:
                System.out.println("unknown command: " + c[0]);
        }
    }

    private Activity top() {
        return stack.peek().get();
    }

    /** Answers the app's requests, opens the activities it started and closes the finished ones. */
    private void settle() {
        // At most 20 rounds. A round returns as soon as it neither pushed nor popped an activity,
        // because each change can lead to new requests or starts.
        for (int round = 0; round < 20; round++) {
            Backend.await();
            // time passes and the screen is drawn, so that scrolls and animations come to rest
            View decor = top().getWindow().getDecorView();
            // The bitmap is at least 1×1, because a decor view that has not been laid out has zero
            // size and createBitmap rejects that.
            Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888));
            // Five 200 ms steps advance the main looper by one second per round, with a draw after
            // each so layouts and scrolls run.
            for (int i = 0; i < 5; i++) {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
                decor.draw(canvas);
            }
            finishPageLoads(decor);
            if (shadowOf(app).getShownToasts().size() > toastsSeen) {
                toastsSeen = shadowOf(app).getShownToasts().size();
                System.out.println("toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            }
            boolean changed = false;
            Intent next;
            // Drains all intents started since the last round. Activities of this app are built
            // with their own intent and pushed, and the one below is paused and stopped first. Any
            // other intent, such as a dialer or a browser, is only printed as a decoded URI.
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                    try {
                        Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                        stack.peek().pause().stop();
                        stack.push(Robolectric.buildActivity(cls, next).setup());
                        changed = true;
                    } catch (ClassNotFoundException e) {
                        System.out.println("error: " + e);
                    }
                } else {
                    System.out.println("started: " + Uri.decode(next.toUri(0)));
                }
            }
            // Pops finished activities from the top, destroying each one and restarting and
            // resuming the one now on top. The loop stops at the bottom entry even if it is
            // finishing.
            while (stack.size() > 1 && top().isFinishing()) {
                stack.pop().pause().stop().destroy();
                stack.peek().restart().resume();
                changed = true;
            }
            if (!changed) {
                return;
            }
        }
    }

    /** A web view reports its page started, then loaded, as a device's does once the page is in. */
    private void finishPageLoads(View v) {
        // Reports a page only when the web view's URL differs from the last one reported, so one
        // load yields one start/finish pair. Once a web view is found, its children are not
        // searched.
        if (v instanceof WebView && ((WebView) v).getUrl() != null && !((WebView) v).getUrl().equals(loaded.get(v))) {
            loaded.put(v, ((WebView) v).getUrl());
            shadowOf((WebView) v).getWebViewClient().onPageStarted((WebView) v, ((WebView) v).getUrl(), null);
            shadowOf((WebView) v).getWebViewClient().onPageFinished((WebView) v, ((WebView) v).getUrl());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                finishPageLoads(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    /** The windows from the top: shown dialogs (newest first; the app opens them over its popups), a shown popup, the activity. */
    private List<View> roots() {
        // Dialogs are added from the newest, so roots().get(0) is always the window that takes
        // touches. The activity's decor view is always last.
        List<View> roots = new ArrayList<>();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                roots.add(dialogs.get(i).getWindow().getDecorView());
            }
        }
        // Only the most recent popup is considered. An older popup that is still showing is not
        // listed.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            roots.add(popup.getContentView().getRootView());
        }
        roots.add(top().getWindow().getDecorView());
        return roots;
    }

    /** A view of the top window only: a dialog or popup on top takes the touches, as on a phone. */
    private View find(String name) {
        // The name is resolved against the app's id resources. A lookup looks in the top window
        // only, never in the windows below it.
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        // The first pass only accepts views with part of their area on screen. The second pass
        // accepts any shown view, which the lines below then scroll into sight.
        View v = find(roots().get(0), id, true);
        if (v == null) {
            // one scrolled out of sight is scrolled into it, as a finger would
            v = find(roots().get(0), id, false);
            if (v == null) {
                throw new IllegalArgumentException("no shown view " + name + " in the top window");
            }
            // Asks the view's parents to scroll the whole view onto the screen at once, with no
            // animation, and then waits on Backend in case the scroll made the app load more.
            v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
            Backend.await();
        }
        return v;
    }

    private static View find(View v, int id) {
        return find(v, id, true);
    }

    private static View find(View v, int id, boolean inSight) {
        // A view that is not shown cuts off its whole subtree. In in-sight mode so does a view
        // with no visible area. The search is depth-first and returns the first match in child
        // order.
        if (!v.isShown() || inSight && !v.getGlobalVisibleRect(new android.graphics.Rect())) {
            return null;
        }
        if (v.getId() == id) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), id, inSight);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void show() {
        // Prints the top activity's class, then the texts of each window from the top one down.
        System.out.println(top().getClass().getName());
        for (View root : roots()) {
            print(root);
        }
    }

    private void print(View v) {
        // A web view with a URL is printed even when it has no visible area; the check that
        // follows applies only to other views.
        if (v instanceof WebView && v.isShown() && ((WebView) v).getUrl() != null) {
            System.out.println("  " + name(v) + ": " + ((WebView) v).getUrl());
        }
        if (!v.isShown() || !v.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        // Newlines are replaced by spaces so each view prints as one "  name: text" line. Empty
        // texts are left out.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + name(v) + ": " + ((TextView) v).getText().toString().replace('\n', ' '));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    private String name(View v) {
        try {
            // Views without an id, or with a generated id that is not in the resources, print as
            // "-".
            return v.getId() == View.NO_ID ? "-" : app.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return "-";
        }
    }

    /** Row n of a list, grid, pager or recycler (searched below v), or its view named child. */
    private void item(View v, int n, String child) {
        // findList returns the first list, pager or recycler found depth-first, which may be v
        // itself.
        View list = findList(v);
        View row;
        if (list instanceof AdapterView) {
            AdapterView<?> av = (AdapterView<?>) list;
            av.setSelection(n);
            Backend.await();
            // Only the rows on screen are children, so the child index is the position minus the
            // first visible position. For example, row 12 with row 10 first visible is child 2.
            row = av.getChildAt(n - av.getFirstVisiblePosition());
            if (child == null) {
                // Without a child name the row is clicked through the adapter view's item-click
                // path, not with performClick on the row.
                av.performItemClick(row, n, av.getAdapter().getItemId(n));
                return;
            }
        } else if (list instanceof ViewPager) {
            ViewPager pager = (ViewPager) list;
            pager.setCurrentItem(n, false);
            Backend.await();
            row = null;
            for (int i = 0; i < pager.getChildCount(); i++) {
                View page = pager.getChildAt(i);
                // The current page is the child laid out at the pager's scroll offset. For
                // example, on item 2 of a pager 360 px wide, the scroll is 720 and the page's left
                // edge is 720.
                if (page.getLeft() == pager.getScrollX() && page.getTop() == pager.getScrollY()) {
                    row = page;
                }
            }
        } else {
            ((RecyclerView) list).scrollToPosition(n);
            // The recycler only lays out the scrolled-to row after the looper runs and the tree is
            // drawn. Without this, the view holder for n is not there yet.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            list.getRootView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
            row = ((RecyclerView) list).findViewHolderForAdapterPosition(n).itemView;
        }
        // The child is searched inside the row with the in-sight rule, so a child that is hidden
        // or off screen gives null and performClick throws.
        View target = child == null ? row : find(row, app.getResources().getIdentifier(child, "id", app.getPackageName()));
        target.performClick();
    }

    private static View findList(View v) {
        if (v instanceof AdapterView || v instanceof ViewPager || v instanceof RecyclerView) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findList(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void back() {
        // Back closes the newest showing popup first, then the newest showing dialog, and only
        // then reaches the activity as a key press.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
            return;
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.onBackPressed();
            return;
        }
        // Both down and up are sent, so handlers listening on either one get the press.
        top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** The H5 page calls CustomPlugin through the Cordova web view of the HHActivity on top. */
    private void plugin(String action, String json) throws Exception {
        // Reads CordovaActivity's private appView field by reflection, so the top activity must
        // extend CordovaActivity or the call fails.
        java.lang.reflect.Field field = org.apache.cordova.CordovaActivity.class.getDeclaredField("appView");
        field.setAccessible(true);
        org.apache.cordova.CordovaWebView web = (org.apache.cordova.CordovaWebView) field.get(top());
        // The action gets an argument array holding the one parsed JSON object, and a callback
        // context with id "host" bound to the same web view.
        web.getPluginManager().getPlugin("CustomPlugin").execute(action,
                new org.json.JSONArray().put(new org.json.JSONObject(json)), new org.apache.cordova.CallbackContext("host", web));
    }

    private void shot(File file) throws Exception {
        View decor = top().getWindow().getDecorView();
        // Unlike settle, the size is not raised to at least 1, so a decor view with no size yet
        // makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        List<View> roots = roots();
        // Starts at the window just above the activity and ends with the top one, so the topmost
        // window is painted last.
        for (int i = roots.size() - 2; i >= 0; i--) {
            View w = roots.get(i);
            canvas.save();
            // Each overlay is centred on the activity, wherever it really sits. For example, a 300
            // px wide dialog on a 360 px screen is shifted right by 30.
            canvas.translate((decor.getWidth() - w.getWidth()) / 2f, (decor.getHeight() - w.getHeight()) / 2f);
            w.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + file);
    }
}

package com.zalronor.securities.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import com.zalronor.securities.ShellEnv;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The start command (README: mvn -Pstart test): runs the app as Android would, under Robolectric,
 * against the local stub server. It creates the manifest's Application, launches the manifest's
 * launcher activity and follows the activities the app itself starts; where a screen waits for the
 * user it acts as one (pages a pager to its end and taps it; taps each tab of the main screen's tab
 * bar). For every screen it writes a PNG screenshot and a text dump of the visible views to
 * target/start/ (system property start.dir). Host only: the app's flow is the app's own.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN-w360dp-h640dp-xhdpi")
public class AppStart {
    /** How long (app time) a screen may take to move on by itself before the host acts. */
    private static final long SETTLE_MS = 5000;

    private final File out = new File(System.getProperty("start.dir", "target/start"));
    private final List<ActivityController<? extends Activity>> running = new ArrayList<>();
    private final List<String> written = new ArrayList<>();
    private Application app;
    private int screenNo;

    @Test
    public void start() throws Exception {
        deleteDir(out);
        out.mkdirs();
        ShellEnv.prepare();
        app = RuntimeEnvironment.getApplication();
        log("application " + app.getClass().getName());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            throw new AssertionError("the manifest names no launcher activity");
        }
        try {
            Activity activity = launch(intent);
            for (int step = 0; activity != null && step < 10; step++) {
                capture(activity);
                Intent next = settle();
                if (next == null) {
                    next = actAsUser(activity);
                }
                if (next == null) {
                    log("screen " + activity.getClass().getSimpleName() + " stays: done");
                    break;
                }
                activity = launch(next);
            }
        } finally {
            try (Writer w = new OutputStreamWriter(new FileOutputStream(new File(out, "index.txt")), StandardCharsets.UTF_8)) {
                for (String name : written) {
                    w.write(name + "\n");
                }
            }
        }
    }

    /** Starts the activity the intent names, as the system does, and finishes the ones that asked to. */
    private Activity launch(Intent intent) throws Exception {
        String className = intent.getComponent() != null ? intent.getComponent().getClassName()
                : app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        Class<? extends Activity> type;
        try {
            type = Class.forName(className).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError("the app starts " + className + ", which is not in this build (see the exclude list)");
        }
        log("start " + className + (intent.getData() != null ? " " + intent.getData() : ""));
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        for (ActivityController<? extends Activity> c : new ArrayList<>(running)) {
            if (c.get().isFinishing()) {
                c.pause().stop().destroy();
                running.remove(c);
            } else {
                c.pause().stop();
            }
        }
        running.add(controller);
        idle(300);
        return controller.get();
    }

    /** Lets app time pass (with the app's threads running) until it starts another screen. */
    private Intent settle() {
        for (long t = 0; t < SETTLE_MS; t += 100) {
            Intent next = nextStarted();
            if (next != null) {
                return next;
            }
            idle(100);
        }
        return nextStarted();
    }

    /** The next activity the app started; one that no activity of the system here handles is logged and dropped. */
    private Intent nextStarted() {
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null || app.getPackageManager().resolveActivity(next, 0) != null) {
                return next;
            }
            log("nothing here handles " + next);
        }
        return null;
    }

    /**
     * What a user does on a screen that waits: a tab bar (the main screen's, id id_tab) gets each
     * tab tapped, and each is captured; otherwise a pager (a guide) is paged to its last page, which
     * is then tapped.
     */
    private Intent actAsUser(Activity activity) throws IOException {
        int tabBarId = app.getResources().getIdentifier("id_tab", "id", app.getPackageName());
        View tabBar = tabBarId == 0 ? null : activity.findViewById(tabBarId);
        if (tabBar instanceof ViewGroup) {
            ViewGroup tabs = (ViewGroup) tabBar;
            for (int i = 0; i < tabs.getChildCount(); i++) {
                tap(tabs.getChildAt(i));
                idle(1000);
                capture(activity, "_tab" + (i + 1));
            }
            return nextStarted();
        }
        View pager = find(activity.getWindow().getDecorView(), "ViewPager");
        Object adapter = pager == null ? null : ReflectionHelpers.callInstanceMethod(pager, "getAdapter");
        int count = adapter == null ? 0 : (Integer) ReflectionHelpers.callInstanceMethod(adapter, "getCount");
        if (count > 0) {
            int current = (Integer) ReflectionHelpers.callInstanceMethod(pager, "getCurrentItem");
            for (int i = current + 1; i < count; i++) {
                ReflectionHelpers.callInstanceMethod(pager, "setCurrentItem",
                        ClassParameter.from(int.class, i), ClassParameter.from(boolean.class, false));
                idle(300);
                capture(activity, "_page" + (i + 1));
            }
            tap(pager);
            return settle();
        }
        return nextStarted();
    }

    /** A finger down and up on the middle of the view. */
    private void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View root = view.getRootView();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        idle(100);
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        try {
            Thread.sleep(Math.min(ms, 100));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Screenshot and view dump of the activity's window and of any dialog showing over it. */
    private void capture(Activity activity) throws IOException {
        capture(activity, "");
    }

    private void capture(Activity activity, String what) throws IOException {
        String name = String.format("%02d_%s%s", ++screenNo, activity.getClass().getSimpleName(), what);
        write(name, activity.getClass().getName() + " \"" + activity.getTitle() + "\"", activity.getWindow().getDecorView());
        int n = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null) {
                write(name + "_dialog" + (++n), "dialog over " + activity.getClass().getName(), dialog.getWindow().getDecorView());
            }
        }
    }

    private void write(String name, String title, View root) throws IOException {
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream png = new FileOutputStream(new File(out, name + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
            written.add(name + ".png");
        }
        StringBuilder text = new StringBuilder(title).append('\n');
        dump(root, 0, text);
        try (Writer w = new OutputStreamWriter(new FileOutputStream(new File(out, name + ".txt")), StandardCharsets.UTF_8)) {
            w.write(text.toString());
        }
        written.add(name + ".txt");
        log("wrote " + name);
    }

    /** One line per shown view on the window: class, id, bounds on screen, text, checked state. */
    private void dump(View view, int depth, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE || view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        View root = view.getRootView();
        if (at[0] >= root.getWidth() || at[1] >= root.getHeight() || at[0] + view.getWidth() <= 0 || at[1] + view.getHeight() <= 0) {
            return; // off the window, e.g. a pager's other pages
        }
        for (int i = 0; i < depth; i++) {
            text.append("  ");
        }
        text.append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                text.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Exception ignored) {
                // an id made in code
            }
        }
        text.append(" [").append(at[0]).append(',').append(at[1]).append(' ')
                .append(view.getWidth()).append('x').append(view.getHeight()).append(']');
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            if (t != null && t.length() > 0) {
                text.append(" \"").append(t.toString().replace("\n", "\\n")).append('"');
            }
        }
        if (view instanceof Checkable) {
            text.append(((Checkable) view).isChecked() ? " (on)" : " (off)");
        }
        if (view.isSelected()) {
            text.append(" (selected)");
        }
        text.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), depth + 1, text);
            }
        }
    }

    /** The first shown view whose class (or a superclass) has this simple name, e.g. the support ViewPager. */
    private static View find(View view, String simpleName) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        for (Class<?> c = view.getClass(); c != null; c = c.getSuperclass()) {
            if (c.getSimpleName().equals(simpleName)) {
                return view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), simpleName);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void deleteDir(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                deleteDir(f);
            }
        }
        dir.delete();
    }

    private static void log(String message) {
        System.out.println("[start] " + message);
    }
}

package host;

import static org.robolectric.Shadows.shadowOf;

import aiservice.StubAiServer;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.Toast;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.recyclerview.widget.RecyclerView;
import com.elrino.aigenerate.AiServiceConfig;
import device.MediaStoreProvider;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function0;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command: runs the app under Robolectric from its manifest (the Application, then the
 * launcher activity), follows every activity the app brings to the front, prints each one and
 * saves a PNG of the last screen as target/last-screen.png. The AI client is pointed at the local
 * stand-in server. Where a screen waits for the user, -Dapp.taps=id1,id2,... presses those views
 * (by id name, in the front dialog first; NAME:N presses item N of the list NAME; text:TEXT the
 * Compose node that shows TEXT; back the device's back button) in turn. The started screens are
 * the task's back stack: one that finishes hands its result to the screen that started it, which
 * comes back to the front.
 *
 * The device's parts are plain stand-ins: a permission the app asks for is granted, as a user
 * pressing Allow would (-Dapp.permissions=deny refuses instead, after which the system reports that
 * a rationale should be shown); the photo library is stubs' MediaStoreProvider for the "media"
 * authority, filled with the images under -Dapp.photos=DIR; the camera is {@link CameraDevice},
 * whose snapshot is made from the first of those images.
 * Run with: mvn -B -q test-compile exec:exec@run-app [-Dapp.taps=...] [-Dapp.photos=DIR] [-Dapp.permissions=deny]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// the device's screen: a 1080 x 1920 phone (xxhdpi), the size the last screen is saved at
@Config(shadows = CameraDevice.class, qualifiers = "w411dp-h731dp-xxhdpi")
public class AppHost {
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result r = new JUnitCore().run(AppHost.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        try (StubAiServer server = StubAiServer.start()) {
            AiServiceConfig.INSTANCE.setBaseUrl(server.baseUrl());
            System.setProperty("aiservice.baseUrl", server.baseUrl()); // the remote config template's garment pictures
            Application app = RuntimeEnvironment.getApplication();
            MediaStoreProvider media = Robolectric.buildContentProvider(MediaStoreProvider.class).create("media").get();
            String photos = System.getProperty("app.photos", "");
            if (!photos.isEmpty()) {
                System.out.println("[AppHost] device photos: " + media.addPhotos(new File(photos)) + " from " + photos);
                CameraDevice.photo = firstImage(new File(photos));
            }
            System.out.println("[AppHost] application " + app.getClass().getName());
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (intent == null) {
                System.out.println("[AppHost] the manifest names no launcher activity");
                return;
            }
            String[] taps = System.getProperty("app.taps", "").split(",");
            int tap = 0;
            // The activities the host started, the front one last (the task's back stack).
            List<Screen> stack = new ArrayList<>();
            Activity current = start(stack, new ShadowActivity.IntentForResult(intent, -1, null));
            Toast toast = null;
            for (int step = 0; step < 60; step++) {
                ShadowActivity.IntentForResult next = null;
                for (int wait = 0; wait < 20 && next == null && (wait == 0 || !current.isFinishing()); wait++) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                    Thread.sleep(50);
                    next = shadowOf(current).getNextStartedActivityForResult();
                }
                if (ShadowToast.getLatestToast() != toast) { // a toast that showed while the host waited
                    toast = ShadowToast.getLatestToast();
                    System.out.println("[AppHost] toast: " + ShadowToast.getTextOfLatestToast());
                }
                if (next != null) shadowOf(current).getNextStartedActivity(); // the same start, in the plain list
                if (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.intent.getAction())) {
                    answerPermissions(app, current);
                } else if (next != null && next.intent.getComponent() == null) {
                    Intent sent = next.intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class); // a chooser's own intent
                    System.out.println("[AppHost] hands to the system: " + next.intent + (sent == null ? "" : " of " + sent + " " + sent.getExtras()));
                } else if (next != null) {
                    current = start(stack, next);
                } else if (current.isFinishing() && stack.size() > 1) {
                    // The front screen finished: the one below comes back, with its result if it asked for one.
                    finish(stack, stack.size() - 1);
                    current = resume(stack.get(stack.size() - 1));
                } else if (tap < taps.length && !taps[tap].isEmpty()) {
                    // The screen waits for the user: press the next view named in -Dapp.taps.
                    System.out.println("[AppHost] tap " + taps[tap] + (press(current, taps[tap++]) ? "" : " (not on this screen)"));
                } else {
                    break;
                }
            }
            save(current, new File("target/last-screen.png"));
        }
    }

    /** The system's permission request, answered as the user would: Allow, or Deny with -Dapp.permissions=deny. */
    private static void answerPermissions(Application app, Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        boolean allow = !"deny".equals(System.getProperty("app.permissions", ""));
        int[] results = new int[request.requestedPermissions.length];
        for (String permission : request.requestedPermissions) {
            if (allow) {
                shadowOf(app).grantPermissions(permission);
            } else {
                shadowOf(app).denyPermissions(permission);
                shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
            }
        }
        java.util.Arrays.fill(results, allow ? 0 : -1);
        System.out.println("[AppHost] permission " + String.join(", ", request.requestedPermissions) + (allow ? ": allowed" : ": denied"));
        // The system's answer, as the activity receives it.
        Intent answer = new Intent("android.content.pm.action.REQUEST_PERMISSIONS")
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, answer);
    }

    /**
     * Presses the view NAME (an id name) in the front dialog, else on the screen; NAME:N its list's
     * item N; text:TEXT the Compose node that shows TEXT (or has it as its description); back the
     * device's back button.
     */
    private static boolean press(Activity activity, String tap) {
        String name = tap.contains(":") ? tap.substring(0, tap.indexOf(':')) : tap;
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
        if (name.equals("back")) { // the device's back button: the dialog in front, else the screen
            if (root != null) dialog.onBackPressed();
            else activity.onBackPressed();
            return true;
        }
        if (name.equals("text")) {
            String text = tap.substring(5);
            return (root != null && pressText(root, text)) || pressText(activity.getWindow().getDecorView(), text);
        }
        View view = null;
        for (String pkg : new String[] {activity.getPackageName(), "android"}) {
            int id = activity.getResources().getIdentifier(name, "id", pkg);
            if (id == 0) continue;
            if (view == null && root != null) view = root.findViewById(id);
            if (view == null) view = activity.findViewById(id);
        }
        if (view instanceof RecyclerView && tap.contains(":")) {
            RecyclerView list = (RecyclerView) view;
            int position = Integer.parseInt(tap.substring(tap.indexOf(':') + 1));
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            list.scrollToPosition(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            view = holder == null ? null : holder.itemView;
        } else if (view instanceof ViewGroup && tap.contains(":")) {
            view = ((ViewGroup) view).getChildAt(Integer.parseInt(tap.substring(tap.indexOf(':') + 1)));
        }
        return view != null && view.performClick();
    }

    /** Presses the nearest clickable (enabled) Compose node around the node that shows text, as a finger on it would. */
    private static boolean pressText(View view, String text) {
        ViewRootForTest compose = composeRoot(view);
        if (compose == null) return false;
        compose.measureAndLayoutForTest();
        SemanticsNode node = showing(compose.getSemanticsOwner().getUnmergedRootSemanticsNode(), text);
        while (node != null && !node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) node = node.getParent();
        if (node == null || node.getConfig().contains(SemanticsProperties.INSTANCE.getDisabled())) return false;
        Function0<Boolean> click = node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction();
        return click != null && click.invoke();
    }

    private static SemanticsNode showing(SemanticsNode node, String text) {
        SemanticsConfiguration config = node.getConfig();
        if (config.contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString shown : config.get(SemanticsProperties.INSTANCE.getText())) if (shown.getText().equals(text)) return node;
        }
        if (config.contains(SemanticsProperties.INSTANCE.getContentDescription())
                && config.get(SemanticsProperties.INSTANCE.getContentDescription()).contains(text)) return node;
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = showing(child, text);
            if (found != null) return found;
        }
        return null;
    }

    /** The Compose view (AndroidComposeView) in a window's views. */
    private static ViewRootForTest composeRoot(View view) {
        if (view instanceof ViewRootForTest) return (ViewRootForTest) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ViewRootForTest found = composeRoot(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static String texts(View view) {
        if (view instanceof android.widget.TextView) return ((android.widget.TextView) view).getText() + " ";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    private static File firstImage(File dir) {
        File[] files = dir.listFiles();
        if (files == null) return null;
        java.util.Arrays.sort(files);
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".webp")) return file;
        }
        for (File file : files) {
            File inner = file.isDirectory() ? firstImage(file) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** An activity the host started, with the start's request code (-1: no result asked for) and the screen that started it. */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final ShadowActivity.IntentForResult start;
        final Activity caller;

        Screen(ActivityController<? extends Activity> controller, ShadowActivity.IntentForResult start, Activity caller) {
            this.controller = controller;
            this.start = start;
            this.caller = caller;
        }
    }

    /**
     * Brings the started activity to the front as the system would: CLEAR_TASK finishes the task's
     * screens, CLEAR_TOP those above a running one of its class (and that one too, unless SINGLE_TOP);
     * SINGLE_TOP hands the intent to that one when it is on top; the screen below is paused, then
     * stopped, or destroyed if it finished.
     */
    private static Activity start(List<Screen> stack, ShadowActivity.IntentForResult start) throws Exception {
        Intent intent = start.intent;
        String type = intent.getComponent().getClassName();
        int flags = intent.getFlags();
        Activity caller = stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
        while ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && !stack.isEmpty()) finish(stack, 0);
        int running = stack.size() - 1;
        while (running >= 0 && !stack.get(running).controller.get().getClass().getName().equals(type)) running--;
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && running >= 0) {
            while (stack.size() > running + 1) finish(stack, stack.size() - 1);
            if ((flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) == 0) finish(stack, running);
        }
        Screen below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null && (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 && below.controller.get().getClass().getName().equals(type)) {
            below.controller.newIntent(intent);
            return below.controller.get() == caller ? caller : resume(below);
        }
        if (below != null) below.controller.pause();
        Screen screen = new Screen(Robolectric.buildActivity(Class.forName(type).asSubclass(Activity.class), intent).setup(), start, caller);
        stack.add(screen);
        if (below != null && below.controller.get().isFinishing()) finish(stack, stack.indexOf(below));
        else if (below != null) below.controller.stop();
        System.out.println("[AppHost] front: " + type);
        return screen.controller.get();
    }

    /** Ends the screen at index, handing its result (setResult) to the screen below if that one started it asking for one. */
    private static void finish(List<Screen> stack, int index) {
        Screen screen = stack.remove(index);
        Activity activity = screen.controller.get();
        if (screen.start.requestCode >= 0 && index > 0 && stack.get(index - 1).controller.get() == screen.caller) {
            shadowOf(stack.get(index - 1).controller.get()).receiveResult(screen.start.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        }
        screen.controller.close(); // through onPause, onStop and onDestroy, from where it stands
    }

    /** A screen below (stopped when the one above came) comes back to the front: restarted, then resumed. */
    private static Activity resume(Screen screen) {
        screen.controller.restart().resume();
        System.out.println("[AppHost] front: " + screen.controller.get().getClass().getName());
        return screen.controller.get();
    }

    private static void save(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = 1080, height = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        // A dialog in front (its own window) is drawn over the screen, centred.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && (dialog.getOwnerActivity() == null || dialog.getOwnerActivity() == activity)) {
            View front = dialog.getWindow().getDecorView();
            System.out.println("[AppHost] dialog in front: " + texts(front));
            front.measure(View.MeasureSpec.makeMeasureSpec(width * 9 / 10, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
            front.layout(0, 0, front.getMeasuredWidth(), front.getMeasuredHeight());
            canvas.drawARGB(128, 0, 0, 0);
            canvas.translate((width - front.getMeasuredWidth()) / 2f, (height - front.getMeasuredHeight()) / 2f);
            front.draw(canvas);
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[AppHost] saved " + file.getPath() + " of " + activity.getClass().getName());
    }
}

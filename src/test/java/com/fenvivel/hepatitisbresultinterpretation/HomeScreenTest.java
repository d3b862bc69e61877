/*
 * Drives the home screen under Robolectric by clicking its views, then reading what the shadows
 * recorded: the latest toast, the latest dialog and the next activity the screen asked to start.
 * Every test begins with launch, which asks the package manager for the launcher class instead of
 * naming it, so launcherOpensHome also checks that the manifest's launcher is MainActivity.
 * Started activities are only recorded, not run, so the blog test builds BlogActivity itself from
 * the recorded intent. SerologyCheckerTest reuses launch, text and nextStarted, so changing their
 * signatures affects both classes.
 */
package com.fenvivel.hepatitisbresultinterpretation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1 to 5: the home screen, its disclaimer dialog, its menu and the blog it opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /** Starts the launcher activity that the manifest names, as the device would. */
    static Activity launch() throws Exception {
        // The Robolectric application's package manager answers from the manifest under test.
        Context context = RuntimeEnvironment.getApplication();
        // If no activity declares the launcher filter, this intent is null and the test stops on
        // the next line.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException for a non-Activity class, which lets buildActivity
        // receive a typed class.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible, so views and listeners exist
        // before any click, and the activity gets the same intent a device launch would give.
        return Robolectric.buildActivity(launcher, launch).setup().get();
    }

    /**
     * The cast is unchecked, so id must name a TextView in the activity's current layout.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Consumes the next recorded start, so two calls read two different starts; it needs an
     * explicit intent with a component and throws if nothing was started.
     */
    static Class<?> nextStarted(Activity activity) throws Exception {
        return Class.forName(shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void launcherOpensHome() throws Exception {
        Activity home = launch();
        assertTrue(home instanceof MainActivity);
        assertEquals("Hepatitis B Results Interpreter App", text(home, R.id.toolbar_title));
        assertEquals(View.VISIBLE, home.findViewById(R.id.button_apply).getVisibility());
    }

    @Test
    public void leftIconExits() throws Exception {
        Activity home = launch();
        // isFinishing only shows that finish() was called; Robolectric does not go on to destroy
        // the activity.
        home.findViewById(R.id.left_icon).performClick();
        assertEquals("Exiting the app ...", ShadowToast.getTextOfLatestToast());
        assertTrue(home.isFinishing());
    }

    @Test
    public void applyShowsDisclaimerThatOnlyItsButtonsClose() throws Exception {
        MainActivity home = (MainActivity) launch();
        home.findViewById(R.id.button_apply).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Disclaimer", ((TextView) dialog.findViewById(R.id.tvChosen)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.tvResults)).getText().toString()
                .endsWith("confirm with your doctor."));
        // A non-cancelable dialog stays open on back, so this checks how the dialog was built.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        dialog.findViewById(R.id.btnClose).performClick();
        assertFalse(dialog.isShowing());
        // Close only dismisses the dialog; nothing may be started.
        assertNull(shadowOf(home).getNextStartedActivity());

        // The first dialog was dismissed, so this click creates a new one and getLatestDialog
        // returns that new instance.
        home.findViewById(R.id.button_apply).performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnMore).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(SerologyActivity.class, nextStarted(home));

        // Passes only if startSerology starts the checker without using its View argument.
        home.startSerology(null);
        assertEquals(SerologyActivity.class, nextStarted(home));
    }

    /** Long-presses the right icon and picks one item of the context menu it opens. */
    private static void pickMenuItem(Activity home, int position) {
        // performLongClick returns true only if a long-click handler consumed the event; the menu
        // it opens is expected to be the latest dialog and an AlertDialog.
        assertTrue(home.findViewById(R.id.right_icon).performLongClick());
        ShadowAlertDialog menu = shadowOf((AlertDialog) ShadowDialog.getLatestDialog());
        // position is zero-based: 0 shares and 1 opens the blog, as the two tests below use.
        menu.clickOnItem(position);
    }

    @Test
    public void shareOffersChooserWithStoreLink() throws Exception {
        Activity home = launch();
        pickMenuItem(home, 0);
        // Read directly instead of through nextStarted, because a chooser intent has no component
        // to load.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("choose one", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser carries the real send intent as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Hepatitis B Results interpreter", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the store-link fragment is checked, so the wording around it may change.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .contains("details?id=com.fenvivel.hepatitisbresultinterpretation"));
    }

    @Test
    public void blogItemOpensBlog() throws Exception {
        Activity home = launch();
        pickMenuItem(home, 1);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(BlogActivity.class.getName(), intent.getComponent().getClassName());

        // Building from the recorded intent passes BlogActivity exactly what the home screen sent.
        Activity blog = Robolectric.buildActivity(BlogActivity.class, intent).setup().get();
        assertEquals("Healthy Lifestyle Blog", text(blog, R.id.toolbar_title));
        WebView webView = blog.findViewById(R.id.webView);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // The WebView shadow records the loaded URL without fetching it, so no network is needed.
        assertEquals("https://www.sample-publisher.example/healthy-lifestyle-blog",
                shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.INVISIBLE, blog.findViewById(R.id.right_icon).getVisibility());
        blog.findViewById(R.id.left_icon).performClick();
        // The left icon explicitly starts MainActivity rather than only finishing the blog.
        assertEquals(MainActivity.class, nextStarted(blog));
    }
}

/*
 * Checks the serology checker by setting its five checkboxes from a five-character pattern,
 * pressing Submit and reading what the screen did. A pattern in the table must write a status line
 * and start its result activity, an empty selection only shows a toast, and any other pattern
 * shows a dialog and clears the boxes. openChecker builds a fresh checker before each test, and
 * the result screens are built from the recorded intents to confirm they show the same status
 * line. The reading helpers come from HomeScreenTest.
 */
package com.fenvivel.hepatitisbresultinterpretation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.fenvivel.hepatitisbresultinterpretation.HomeScreenTest.nextStarted;
import static com.fenvivel.hepatitisbresultinterpretation.HomeScreenTest.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 6 to 10: the serology checker and the result screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class SerologyCheckerTest {
    /**
     * Index i of a pattern maps to BOXES[i]; the expected labels show that ch1 to ch5 are HBsAg,
     * HBeAg, Anti-HBc, Anti-HBe and Anti-HBs in that order.
     */
    private static final int[] BOXES = {R.id.ch1, R.id.ch2, R.id.ch3, R.id.ch4, R.id.ch5};

    /**
     * Rebuilt before each test, so box states do not carry over from one test to the next.
     */
    private SerologyActivity checker;

    @Before
    public void openChecker() {
        checker = Robolectric.buildActivity(SerologyActivity.class).setup().get();
    }

    /**
     * index runs from 0 to 4.
     */
    private CheckBox box(int index) {
        return checker.findViewById(BOXES[index]);
    }

    /** Checks the boxes marked '1' in pattern (ch1..ch5) and presses Submit. */
    private void submit(String pattern) {
        // Every box is set explicitly, so boxes left checked by an earlier submit cannot leak in;
        // the pattern needs at least five characters, and any character other than '1' unchecks
        // its box.
        for (int i = 0; i < BOXES.length; i++) {
            box(i).setChecked(pattern.charAt(i) == '1');
        }
        // performClick runs the handler synchronously, so its effects can be asserted right away.
        checker.findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void eachKnownPatternOpensItsResultScreen() throws Exception {
        // Each row holds a pattern, the expected result class, the label, the start of the details
        // text and a phrase found later in it. The label lists the checked names in box order,
        // each with a leading space: "10110" checks ch1, ch3 and ch4, giving " HBsAg Anti-HBc
        // Anti-HBe".
        Object[][] cases = {
            {"10100", FourActivity.class, " HBsAg Anti-HBc", "Client has evidence of infection",
                    "discuss this scenario with your liver specialist"},
            {"11000", FiveActivity.class, " HBsAg HBeAg", "This represents evidence of active replication",
                    "closer monitoring"},
            {"00101", OneActivity.class, " Anti-HBc Anti-HBs", "Client does not have Hepatitis B infection",
                    "do not pose a risk of transmission"},
            {"10000", TwoActivity.class, " HBsAg", "Client has Hepatitis B infection",
                    "unclear from this test alone"},
            {"10110", ThreeActivity.class, " HBsAg Anti-HBc Anti-HBe", "Client has an inactive carrier",
                    "small chance of spontaneous clearance"},
            {"11111", SixActivity.class, " HBsAg HBeAg Anti-HBc Anti-HBe Anti-HBs", "Chronic hepatitis B with heterotypic",
                    "escape mutations"},
            {"00100", SevenActivity.class, " Anti-HBc", "This is commonly a false positive",
                    "risk of reactivation"},
            {"11100", EightActivity.class, " HBsAg HBeAg Anti-HBc", "This is consistent with chronic hepatitis B",
                    "assessment of liver fibrosis"},
        };
        // All eight rows run on one checker; this works because submit sets every box and each
        // start is consumed as it is read.
        for (Object[] c : cases) {
            submit((String) c[0]);
            // Robolectric resets the latest dialog between tests, so any dialog shown in this loop
            // would fail the check.
            assertNull("a known pattern shows no dialog", ShadowDialog.getLatestDialog());
            // The prefix has two spaces before the bar, so " HBsAg" gives "Result:  |  HBsAg".
            String status = "Result:  | " + c[2];
            assertEquals(status, text(checker, R.id.text_view_selected));
            Intent intent = shadowOf(checker).getNextStartedActivity();
            assertEquals(((Class<?>) c[1]).getName(), intent.getComponent().getClassName());

            // The result screen is built from what the checker actually sent, so tvSerology must
            // match the status shown on the checker.
            Activity result = Robolectric.buildActivity(((Class<?>) c[1]).asSubclass(Activity.class), intent)
                    .setup().get();
            assertEquals("Result Interpretation", text(result, R.id.toolbar_title));
            assertEquals(status, text(result, R.id.tvSerology));
            // The pattern prefix in the message names the failing row.
            assertTrue(c[0] + " advice", text(result, R.id.tvDetails).startsWith((String) c[3]));
            assertTrue(c[0] + " additional advice", text(result, R.id.tvDetails).contains((String) c[4]));
            assertEquals(View.INVISIBLE, result.findViewById(R.id.right_icon).getVisibility());
            // Returning consumes this screen's start, which keeps the next row's read clean.
            result.findViewById(R.id.left_icon).performClick();
            assertEquals(SerologyActivity.class, nextStarted(result));
        }
    }

    @Test
    public void emptySubmitOnlyWarns() {
        // With no box checked, Submit only shows the warning toast.
        submit("00000");
        assertEquals("You need to select at least one item to submit", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(checker).getNextStartedActivity());
    }

    @Test
    public void unknownPatternShowsDialogAndClearsBoxes() throws Exception {
        // Only ch2, HBeAg, is checked; no table row matches it, so the dialog lists " HBeAg".
        submit("01000");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(" HBeAg", ((TextView) dialog.findViewById(R.id.tvChosen)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.tvResults)).getText().toString()
                .contains("not compatible with a common scenario"));
        // The boxes are already cleared while the dialog is still showing.
        for (int i = 0; i < BOXES.length; i++) {
            assertFalse(box(i).isChecked());
        }
        assertNull(shadowOf(checker).getNextStartedActivity());
        dialog.findViewById(R.id.btnClose).performClick();
        assertFalse(dialog.isShowing());

        // Anti-HBe with Anti-HBs is another unmatched pattern, used here to reach the More button.
        submit("00011");
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnMore).performClick();
        assertFalse(dialog.isShowing());
        // More dismisses the dialog, opens the blog and shows its toast.
        assertEquals(BlogActivity.class, nextStarted(checker));
        assertEquals("Going further to show more", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resetClearsAllBoxes() {
        for (int i = 0; i < BOXES.length; i++) {
            box(i).setChecked(true);
        }
        checker.findViewById(R.id.btn_reset).performClick();
        for (int i = 0; i < BOXES.length; i++) {
            assertFalse(box(i).isChecked());
        }
    }

    @Test
    public void leftIconOpensHome() throws Exception {
        // The title confirms the checker layout is the one loaded.
        assertEquals("Serology Checker - Check and Submit", text(checker, R.id.toolbar_title));
        checker.findViewById(R.id.left_icon).performClick();
        assertEquals(MainActivity.class, nextStarted(checker));
    }
}

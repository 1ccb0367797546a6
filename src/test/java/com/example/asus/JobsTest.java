/*
 * Drives each version's calculator and discount screens under Robolectric by clicking their keys,
 * then checks display text, toasts, the power-off dialog and the intents passed between screens.
 * Tests name keys by characters: type maps each character through KEYS and IDS to a view id, and
 * press clicks that view and idles the main looper so posted work has run before any assertion.
 * start loads a screen by prefixing the run's package, so every test runs against each version's
 * own activity classes while sharing one R. started checks a hand-off: the next started screen,
 * and that the source screen is finishing.
 */
package com.example.asus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.TextView;

import com.example.asus.discalculator2.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Every job of ../shared/PROJECT.md, through the keys of each of the four versions. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class JobsTest {

    /**
     * The name pattern "{0}" labels each run with its package, so a failure shows which version
     * broke.
     */
    @Parameters(name = "{0}")
    public static List<Object[]> versions() {
        // Each row is one package prefix, and start appends the screen name to it, e.g.
        // "com.support.asus.discountcalculator" + "." + "MainActivity".
        return Arrays.asList(new Object[][] {
                {"com.example.asus.discalculator2"}, {"com.support.asus.discalculator2"},
                {"com.support.asus.discountcalculator"}, {"com.support.asus.discountcalcurator"}});
    }

    private final String version;

    public JobsTest(String version) {
        this.version = version;
    }

    private Activity start(String screen, String extra, String value) throws Exception {
        // Class.forName throws if a version has no such screen, and asSubclass throws if the class
        // found is not an Activity.
        Class<? extends Activity> type = Class.forName(version + "." + screen).asSubclass(Activity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // A null extra means a plain launch with no extras, which is how calculator starts the
        // main screen.
        if (extra != null) {
            intent.putExtra(extra, value);
        }
        // setup takes the activity through its lifecycle until it is visible, so its views exist
        // and its listeners are attached before the test clicks anything.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private Activity calculator() throws Exception {
        return start("MainActivity", null, null);
    }

    /** The keys by their words: digits, "." "<" (delete) "~" (sign) "C" (AC) "+-x/" "=". */
    private static final String KEYS = "0123456789.<~C+-x/=";
    /**
     * Keep IDS in the same order as KEYS, because a key's index in KEYS picks its id; for example
     * '~' is at index 12, which gives R.id.whole, and '=' is at 18, which gives R.id.equal.
     */
    private static final int[] IDS = {R.id.num0, R.id.num1, R.id.num2, R.id.num3, R.id.num4,
            R.id.num5, R.id.num6, R.id.num7, R.id.num8, R.id.num9, R.id.point, R.id.delete,
            R.id.whole, R.id.allclear, R.id.plus, R.id.minus, R.id.multiply, R.id.divide, R.id.equal};

    private static void type(Activity activity, String keys) {
        for (char key : keys.toCharArray()) {
            // A character missing from KEYS gives index -1, and the array lookup then throws.
            press(activity, IDS[KEYS.indexOf(key)]);
        }
    }

    private static void press(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs whatever the click posted to the main looper, so the next read of the
        // display sees its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Fails unless the latest dialog is showing and titled "Power Off". It then clicks the button
     * for the given DialogInterface constant and idles so the answer takes effect.
     */
    private static void answer(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Power Off", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        ((AlertDialog) dialog).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent started(Activity activity, String screen) {
        // This is null if nothing was started, and the next line then throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(version + "." + screen, intent.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        return intent;
    }

    @Test
    public void numberEntry() throws Exception {
        Activity main = calculator();
        type(main, "123<");
        assertEquals("12", text(main, R.id.edit));
        type(main, "C");
        assertEquals("", text(main, R.id.edit));
    }

    @Test
    public void pointAndLeadingZeroRules() throws Exception {
        Activity main = calculator();
        // The second point is ignored, and a point on an empty display becomes "0.".
        type(main, "..");
        assertEquals("0.", text(main, R.id.edit));
        type(main, "5.");
        assertEquals("0.5", text(main, R.id.edit));
        type(main, "C05");
        assertEquals("5", text(main, R.id.edit));
    }

    @Test
    public void signDeleteAndLengthCap() throws Exception {
        Activity main = calculator();
        type(main, "5~");
        assertEquals("-5", text(main, R.id.edit));
        type(main, "<");
        assertEquals("", text(main, R.id.edit));
        // Thirteen digits are typed and only the first twelve are kept.
        type(main, "1234567890123");
        assertEquals("123456789012", text(main, R.id.edit));
    }

    @Test
    public void arithmeticEvaluatesLeftToRight() throws Exception {
        Activity main = calculator();
        // Operators apply in the order typed: (2+3)×4 gives 20, not 14, and the expression line
        // shows × for the x key. Likewise (9-4)/2 gives 2.5 and (0-5)+1 gives -4.
        type(main, "2+3x4=");
        assertEquals("20", text(main, R.id.edit));
        assertEquals("2+3×4=", text(main, R.id.view).trim());
        type(main, "9-4/2=");
        assertEquals("2.5", text(main, R.id.edit));
        type(main, "0-5+1=");
        assertEquals("-4", text(main, R.id.edit));
    }

    @Test
    public void operatorOnEmptyDisplayOnlyWarns() throws Exception {
        Activity main = calculator();
        // An operator on an empty display only warns and records nothing, so after "5=" the
        // expression line is still empty.
        type(main, "+");
        assertEquals("Input numbers first.", ShadowToast.getTextOfLatestToast());
        type(main, "5=");
        assertEquals("5", text(main, R.id.edit));
        assertEquals("", text(main, R.id.view).trim());
    }

    @Test
    public void divisionByZeroShowsErrorAndStartsOver() throws Exception {
        Activity main = calculator();
        // After a division by zero, "=" leaves the same text on the display, and the next operator
        // clears the display and warns.
        type(main, "5/0=");
        assertEquals("오류", text(main, R.id.edit));
        type(main, "=");
        assertEquals("오류", text(main, R.id.edit));
        type(main, "+");
        assertEquals("Input numbers first.", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(main, R.id.edit));

        // A division by zero followed by a further operator shows "error" instead. Resetting the
        // toasts means the next assertion sees only the toast raised by "x".
        type(main, "9/0/");
        assertEquals("error", text(main, R.id.edit));
        ShadowToast.reset();
        type(main, "x");
        assertEquals("Input numbers first.", ShadowToast.getTextOfLatestToast());
        type(main, "7+1=");
        assertEquals("8", text(main, R.id.edit));
    }

    @Test
    public void discountKeyHandsOverThePrice() throws Exception {
        Activity main = calculator();
        type(main, "12+3=");
        assertEquals("15", text(main, R.id.edit));
        press(main, R.id.buttondis);
        Intent intent = started(main, "SubActivity");
        assertEquals("15", intent.getStringExtra("goSub"));
        // The test starts SubActivity itself with the handed-over value, because the intent
        // recorded by started is not launched.
        Activity sub = start("SubActivity", "goSub", intent.getStringExtra("goSub"));
        assertEquals("15", text(sub, R.id.edit));
    }

    @Test
    public void handOffRefusesWhatCannotBeDiscounted() throws Exception {
        // Each row holds the keys typed and the toast expected. A refused hand-off clears the
        // display, starts nothing and leaves the screen open; nine digits are refused, while the
        // eight-digit price below is passed on.
        String[][] cases = {{"123456789", "Too BIG to be discounted"}, {"", "Put the numbers first"},
                {"1.5", "No rational numbers Please"}, {"5/0=", "Put the numbers first"}};
        for (String[] refused : cases) {
            Activity main = calculator();
            type(main, refused[0]);
            press(main, R.id.buttondis);
            assertEquals(refused[1], ShadowToast.getTextOfLatestToast());
            assertEquals("", text(main, R.id.edit));
            assertNull(shadowOf(main).getNextStartedActivity());
            assertFalse(main.isFinishing());
        }
        Activity main = calculator();
        type(main, "12345678");
        press(main, R.id.buttondis);
        assertEquals("12345678", started(main, "SubActivity").getStringExtra("goSub"));
    }

    @Test
    public void discountShowsCutAndFinalPrice() throws Exception {
        Activity sub = start("SubActivity", "goSub", "1999");
        type(sub, "15");
        // 15% of 1999 is 299.85; the cut shows as -299 and the final price as 1999 - 299 = 1700.
        assertEquals("-299", text(sub, R.id.savedtext));
        assertEquals("1700", text(sub, R.id.resultTxtView));
    }

    @Test
    public void discountKeepsTwoDigitsAndRecomputes() throws Exception {
        Activity sub = start("SubActivity", "goSub", "1999");
        // A third digit is ignored, so the percent stays 15. Deleting leaves 1%: 19.99 shows as
        // -19, giving 1980. Clearing returns a cut of 0 and the full price.
        type(sub, "157");
        assertEquals("15", text(sub, R.id.getPersent));
        type(sub, "<");
        assertEquals("-19", text(sub, R.id.savedtext));
        assertEquals("1980", text(sub, R.id.resultTxtView));
        type(sub, "C");
        assertEquals("0", text(sub, R.id.savedtext));
        assertEquals("1999", text(sub, R.id.resultTxtView));
    }

    @Test
    public void discountOfTheLargestPriceDoesNotOverflow() throws Exception {
        Activity sub = start("SubActivity", "goSub", "99999999");
        // 99999999 × 99 = 9899999901, which is beyond the int range; the expected cut, -98999999,
        // leaves 1000000.
        type(sub, "99");
        assertEquals("-98999999", text(sub, R.id.savedtext));
        assertEquals("1000000", text(sub, R.id.resultTxtView));
    }

    @Test
    public void returnShowsTheFinalPriceOnANewCalculator() throws Exception {
        Activity sub = start("SubActivity", "goSub", "1999");
        type(sub, "15");
        // The calculator key passes the final price to MainActivity under "gomain", and that
        // screen then shows it on its display.
        press(sub, R.id.buttoncalc);
        Intent intent = started(sub, "MainActivity");
        assertEquals("1700", intent.getStringExtra("gomain"));
        Activity main = start("MainActivity", "gomain", intent.getStringExtra("gomain"));
        assertEquals("1700", text(main, R.id.edit));
    }

    @Test
    public void powerOffAsksFirst() throws Exception {
        for (Activity screen : new Activity[] {calculator(), start("SubActivity", "goSub", "1")}) {
            press(screen, R.id.buttonoff);
            // Answering negatively keeps the screen open; answering positively finishes it with a
            // farewell toast.
            answer(DialogInterface.BUTTON_NEGATIVE);
            assertFalse(screen.isFinishing());
            press(screen, R.id.buttonoff);
            answer(DialogInterface.BUTTON_POSITIVE);
            assertEquals("Finished. See you again!", ShadowToast.getTextOfLatestToast());
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void backAsksToo() throws Exception {
        for (Activity screen : new Activity[] {calculator(), start("SubActivity", "goSub", "1")}) {
            // Back is sent as a key-down and key-up pair, and the idle lets the dialog appear
            // before answer looks for it.
            screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            shadowOf(Looper.getMainLooper()).idle();
            answer(DialogInterface.BUTTON_POSITIVE);
            assertTrue(screen.isFinishing());
        }
    }
}

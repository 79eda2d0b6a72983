/*
 * Drives the real activity under Robolectric and renders its view tree as text. launch builds and
 * sets up MainActivity, optionally types a folder URI and taps Add, and optionally navigates. It
 * then drains the main looper and walks the content view depth first with print. Each widget type
 * prints in its own form, so the output reads like a text snapshot of the screen.
 */
package ru.xmlex.homephotosync;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * Starts the app under Robolectric and prints what its screen shows:
 * {@code mvn -q test -Dtest=AppLauncher}. With -Dfolder=URI it first adds that folder on the home
 * screen; with -Droute=settings (or folder/ID) it then opens that screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View screen = activity.findViewById(android.R.id.content);
        String folder = System.getProperty("folder");
        // The folder is added before navigating, so the route's screen is opened after the folder
        // exists.
        if (folder != null) {
            ((EditText)screen.findViewWithTag("Folder URI")).setText(folder);
            screen.findViewWithTag("Add folder").performClick();
        }
        String route = System.getProperty("route");
        if (route != null) {
            unnamed.AppNavigator.navigate(activity.navigator, route);
        }
        // Running the posted main-thread work first makes the printed tree reflect the click and
        // the navigation.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        StringBuilder out = new StringBuilder();
        print(screen, out);
        System.out.print(out);
    }

    private static void print(View view, StringBuilder out) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++) {
                print(((ViewGroup)view).getChildAt(i), out);
            }
        } else if (view instanceof CompoundButton) {
            out.append(((CompoundButton)view).isChecked() ? "[x] " : "[ ] ").append(((TextView)view).getText()).append('\n');
        } else if (view instanceof Button) {
            out.append("[ ").append(((Button)view).getText()).append(" ]\n");
        } else if (view instanceof EditText) {
            EditText input = (EditText)view;
            // Password inputs print as ****, so typed secrets do not reach the console.
            boolean secret = (input.getInputType() & android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD) != 0;
            out.append("  > ").append(secret ? "****" : input.getText()).append('\n');
        } else if (view instanceof TextView && ((TextView)view).getText().length() > 0) {
            out.append(((TextView)view).getText()).append('\n');
        }
    }
}

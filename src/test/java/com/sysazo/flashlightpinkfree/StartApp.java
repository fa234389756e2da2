/*
 * Launches MainActivity2 through its full start-up, prints its component name and window
 * brightness, then walks the view tree under relativeLayout2 depth-first. It prints one indented
 * line per view. It asserts nothing, so it passes unless start-up or printing throws.
 */
package com.sysazo.flashlightpinkfree;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as Android would, under Robolectric, and prints what its screen holds. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        MainActivity2 activity = Robolectric.buildActivity(MainActivity2.class).setup().get();
        System.out.println("Started " + activity.getComponentName().flattenToShortString()
                + ", window brightness " + activity.getWindow().getAttributes().screenBrightness);
        print(activity.findViewById(R.id.relativeLayout2), "  ");
    }

    private static void print(View view, String indent) {
        // getResourceEntryName throws for a view without an id, so every view in the printed tree
        // must carry one.
        System.out.println(indent + view.getClass().getSimpleName() + " "
                + view.getResources().getResourceEntryName(view.getId())
                + (view.isShown() ? " shown " : " hidden ") + view.getWidth() + "x" + view.getHeight());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level of nesting adds two spaces of indent.
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}

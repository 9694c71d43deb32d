/*
 * Drives the drawer activity under Robolectric to check the Home search and the drawer navigation.
 * Each test gets a new activity from setUp. The helpers type a keyword into the search field and
 * click one of the three text buttons. The tests then check the result text, the keyword count,
 * the red spans, the button colours, the toasts, and the fragment and toolbar title after each
 * drawer entry.
 */
package com.cydanor.android;

import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityDrawerTest {
    ActivityDrawer activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start, resume and becoming visible, so the
        // Home views can be looked up at once.
        activity = Robolectric.buildActivity(ActivityDrawer.class).setup().get();
    }

    /**
     * The generic findViewById casts on return, so every id passed must be a TextView or a
     * subclass such as EditText or Button.
     */
    private TextView view(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return view(id).getText().toString();
    }

    /**
     * The text must be set before the click, because the click reads the keyword from the field.
     */
    private void search(String keyword, int buttonId) {
        view(R.id.edithomeSearch).setText(keyword);
        view(buttonId).performClick();
    }

    @Test
    public void eachButtonSearchesItsOwnTextAndMarksTheKeyword() {
        search("river", R.id.btnPuran);
        assertEquals("In the first age the river rose, and the river fed every field.\n\n"
                + "A king asked an old sage where the river of time begins.\n\n", text(R.id.tvSearch));
        // The count is 3 because "river" occurs twice in the first matching passage and once in
        // the second.
        assertEquals("Keyword Count :- 3", text(R.id.tvKeywordCount));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearLayoutSecond).getVisibility());
        Spanned result = (Spanned) view(R.id.tvSearch).getText();
        ForegroundColorSpan[] spans = result.getSpans(0, result.length(), ForegroundColorSpan.class);
        // There is one span for each occurrence, so the span count equals the keyword count.
        assertEquals(3, spans.length);
        for (ForegroundColorSpan span : spans) {
            assertEquals(Color.RED, span.getForegroundColor());
            assertEquals("river", result.subSequence(result.getSpanStart(span), result.getSpanEnd(span)).toString());
        }
        assertEquals(Color.WHITE, view(R.id.btnPuran).getCurrentTextColor());

        search("river", R.id.btnBhagvat);
        assertEquals("A cowherd boy played his flute by the river at dusk.\n\n", text(R.id.tvSearch));
        assertEquals(Color.WHITE, view(R.id.btnBhagvat).getCurrentTextColor());
        // Only the selected button is white. Once Bhagvat is chosen, Puran goes back to black.
        assertEquals(Color.BLACK, view(R.id.btnPuran).getCurrentTextColor());

        search("war", R.id.btnBharat);
        assertEquals("Two families of cousins went to war over one kingdom.\n\n"
                + "Duty before the war, and duty after the war.\n\n", text(R.id.tvSearch));
        assertEquals(Color.WHITE, view(R.id.btnBharat).getCurrentTextColor());
    }

    @Test
    public void emptyOrUnmatchedKeywordClearsTheResults() {
        search("river", R.id.btnPuran);
        // An empty keyword after a successful search shows a toast and clears both the count and
        // the earlier results.
        search("", R.id.btnPuran);
        assertEquals("Please Enter Keyword", ShadowToast.getTextOfLatestToast());
        assertEquals("Keyword Count :- 0", text(R.id.tvKeywordCount));
        assertEquals("", text(R.id.tvSearch));

        // When the keyword has no match, the result panel is hidden and the search field is
        // emptied as well.
        search("river", R.id.btnBharat);
        assertEquals("There is No Keyword", ShadowToast.getTextOfLatestToast());
        assertEquals("Keyword Count :- 0", text(R.id.tvKeywordCount));
        assertEquals(View.GONE, activity.findViewById(R.id.linearLayoutSecond).getVisibility());
        assertEquals("", text(R.id.edithomeSearch));
    }

    @Test
    public void keywordIsMatchedLiterallyAndCaseSensitively() {
        // If "." were read as a regular expression it would match every character. A count of 4
        // shows it is matched as a literal period.
        search(".", R.id.btnPuran);
        assertEquals("Keyword Count :- 4", text(R.id.tvKeywordCount));
        search("River", R.id.btnPuran);
        assertEquals("There is No Keyword", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drawerOpensReadMeAndBringsBackHome() throws Exception {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The drawer toggle puts its navigation button in the toolbar as an ImageButton. Clicking
        // it opens the drawer.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        // Robolectric does not draw, so the drawer's slide is stepped by hand.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        DrawerLayout drawerLayout = activity.findViewById(R.id.drawerLayout);
        // Lets the drawer finish settling into its open position.
        drawerLayout.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(drawerLayout.isDrawerOpen(GravityCompat.START));

        // The fragment change is only committed, so the looper must be idled before the Read Me
        // views can be asserted.
        view(R.id.navReadMe).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With the \A delimiter, Scanner returns the whole asset as one token, so the text view
        // must hold the file verbatim.
        String readMe = new Scanner(activity.getAssets().open("Readme-Purana-Index-Search.txt")).useDelimiter("\\A").next();
        assertEquals(readMe, text(R.id.tvReadMeMain));
        assertEquals("Read Me", text(R.id.tvToolbarTitle));
        assertEquals(View.GONE, activity.findViewById(R.id.imgSearch).getVisibility());

        view(R.id.navHome).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Going back to Home through the drawer brings back both the Home fragment and its toolbar
        // title.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FragmentHome);
        assertEquals("CYDANOR", text(R.id.tvToolbarTitle));
    }
}

/*
 * Drives the size-search activity and checks its hot tags, its search results and the keyword
 * history kept through SpUtils under one key. Each test seeds or reads that history, builds the
 * page with open(), types into the search field and presses Enter or taps a tag. It then runs
 * Apps.settle() so queued work finishes before the views are read. The stored history is a
 * comma-joined string in search order, while the page lists it newest first.
 */
package cn.garnetro.module.identification;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import cn.garnetro.library.mvvmbase.utils.SpUtils;
import cn.garnetro.module.identification.view.activity.SearchSizeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The search-size page: hot and history tags, searching by Enter or by tag, the saved history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class SearchSizeTest {
    /**
     * Decor view of the activity last built by open(). Every helper searches it, so nothing may be
     * looked up before the first open().
     */
    private View page;
    private EditText input;

    /**
     * Runs before every test so the page's requests are answered by whatever Apps.servers()
     * prepares.
     */
    @Before
    public void servers() throws Exception {
        Apps.servers();
    }

    @Test
    public void tagsEnterAndTagSearchShowResultsOrEmptyAndHistoryClears() throws Exception {
        SpUtils.putString("id_photo_history", "一寸,护照");
        open();
        assertEquals(17, flow(R.id.flowlayout_hot).getChildCount());
        assertEquals("教师资格", tags(R.id.flowlayout_hot).substring(0, 4));
        // The stored string is oldest first and the chips reverse it: "一寸,护照" shows as "护照 一寸".
        assertEquals("护照 一寸", tags(R.id.flowlayout));
        // The first ImageView in the tree is taken as the field's clear icon, which only shows
        // while the field has text.
        ImageView clear = Apps.find(page, ImageView.class);
        input.setText("签证");
        assertEquals(View.VISIBLE, clear.getVisibility());
        enter();
        RecyclerView results = Apps.find(page, RecyclerView.class);
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ll_tag).getVisibility());
        assertEquals("美国签证 日本签证", names(results));
        // A new keyword is appended to the end of the stored string, not put in front.
        assertEquals("一寸,护照,签证", SpUtils.getString("id_photo_history"));
        clear.performClick();
        Apps.settle();
        assertEquals("", input.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
        // Tapping a hot tag copies its text into the field and searches at once. This keyword
        // finds no sizes, so the list hides, the tag panel comes back with the no-result text, and
        // the keyword is still added to the history.
        flow(R.id.flowlayout_hot).getChildAt(12).performClick();
        Apps.settle();
        assertEquals("413", input.getText().toString());
        assertEquals(View.GONE, results.getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_tag).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_no_search).getVisibility());
        assertEquals("一寸,护照,签证,413", SpUtils.getString("id_photo_history"));
        // The clear-all label is found by its exact text, so the assertions below check what that
        // row does and not where it sits.
        textView(page, "清空").performClick();
        Apps.settle();
        assertEquals("", SpUtils.getString("id_photo_history"));
        assertEquals(0, flow(R.id.flowlayout).getChildCount());
        assertEquals(View.GONE, page.findViewById(R.id.ll_history).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_zanwu).getVisibility());
    }

    @Test
    public void blankShowsNothingAndEachKeywordIsSavedOnceNewestFirst() throws Exception {
        open();
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_zanwu).getVisibility());
        // A keyword of only spaces counts as blank. Pressing Enter shows neither list nor
        // no-result text, raises no toast and saves nothing.
        input.setText("   ");
        enter();
        assertEquals(View.GONE, Apps.find(page, RecyclerView.class).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.tv_no_search).getVisibility());
        assertNull(ShadowToast.getLatestToast());
        // The repeated keyword is neither saved again nor moved, so three searches leave two
        // entries in first-search order.
        for (String keyword : new String[]{"一寸", "二寸", "一寸"}) {
            input.setText(keyword);
            enter();
        }
        assertEquals("一寸,二寸", SpUtils.getString("id_photo_history"));
        // A second open() builds a fresh activity that reads the saved string. "一寸,二寸" comes back
        // as the chips "二寸 一寸".
        open();
        assertEquals("二寸 一寸", tags(R.id.flowlayout));
        assertEquals(View.GONE, page.findViewById(R.id.tv_zanwu).getVisibility());
    }

    private void open() throws Exception {
        SearchSizeActivity activity = Robolectric.buildActivity(SearchSizeActivity.class).setup().get();
        Apps.settle();
        page = activity.getWindow().getDecorView();
        input = page.findViewById(R.id.et_sousuo);
    }

    private void enter() throws Exception {
        // Both halves of a key press are sent because the field's Enter handling may react to
        // either one, and settling afterwards lets the search finish.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        Apps.settle();
    }

    private ViewGroup flow(int id) {
        return page.findViewById(id);
    }

    /**
     * Joins the chip texts in child order with single spaces. Every child is cast to TextView, and
     * an empty group gives "".
     */
    private String tags(int id) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < flow(id).getChildCount(); i++) {
            s.append(i == 0 ? "" : " ").append(((TextView) flow(id).getChildAt(i)).getText());
        }
        return s.toString();
    }

    /**
     * Reads the first TextView of every result row. Each position must already be laid out,
     * because findViewHolderForAdapterPosition returns null for rows without a view.
     */
    private static String names(RecyclerView list) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            s.append(i == 0 ? "" : " ").append(Apps.find(list.findViewHolderForAdapterPosition(i).itemView, TextView.class).getText());
        }
        return s.toString();
    }

    /**
     * Depth-first search for the first TextView whose text equals s character for character, using
     * contentEquals so styled text still matches. It returns null when nothing matches.
     */
    private static TextView textView(View root, String s) {
        if (root instanceof TextView && s.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = textView(((ViewGroup) root).getChildAt(i), s);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

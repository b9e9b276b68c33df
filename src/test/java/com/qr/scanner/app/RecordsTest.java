/*
 * Exercises the records page end to end. Codes are fed to the scanner's scan view, then the
 * records list, each row's action sheet and the review prompt are driven through their dialogs and
 * the intents they start. It also checks that the task dispatcher calls process off the main
 * thread and delivers the listener callbacks on it, and that the custom dialog moves its view into
 * each new dialog's box. scan waits for the list adapter, selects the scanner tab and waits for
 * exactly one more row; openSheet and runAction always act on row 0, the newest record.
 */
package com.qr.scanner.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.ml.scan.HmsScan;
import com.qr.scanner.app.home.HomeActivity;
import com.qr.scanner.app.scanner.ScannerFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import app.dialog.custom.CustomDialog;
import app.task.Dispatcher;
import app.task.Task;

/** Records list, record actions and review prompt, background tasks and the dialog kit. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    /**
     * Every test here scans through the live scan view, and the scanner tests show it stays empty
     * without the camera permission.
     */
    @Before
    public void grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void scannedCodesAreListedNewestFirstAndStillListedAfterRestart() throws Exception {
        ActivityController<HomeActivity> first = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = first.get();
        scan(activity, "first code");
        // The pause keeps the two scan times apart, so the newest-first order does not rest on
        // equal timestamps.
        Thread.sleep(5);
        scan(activity, "second code");
        assertRows(activity, "second code", "first code");

        // Destroying the first activity and launching a fresh one shows that the rows come back
        // from storage, not from the old adapter.
        first.pause().stop().destroy();
        TestSupport.idle();
        assertRows(TestSupport.launchHome(), "second code", "first code");
    }

    @Test
    public void recordSheetRunsEachActionAndCancelOffersTheReviewOnce() throws Exception {
        HomeActivity activity = TestSupport.launchHome();
        String code = "3017620422003";
        scan(activity, code);

        ListView items = openSheet(activity).getListView();
        String[] ops = activity.getResources().getStringArray(R.array.record_ops);
        // The indices used below follow the record_ops order: 0 copy, 1 share, 2 web search, 3
        // shopping search, 4 product lookup.
        assertEquals(5, items.getCount());
        for (int i = 0; i < ops.length; i++) {
            assertEquals(ops[i], items.getItemAtPosition(i));
        }
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        // The clipboard is preset to other text, so the copy action must replace it rather than
        // find the code already there.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "something else"));
        items.performItemClick(null, 0, 0);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        Intent chooser = runAction(activity, 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share action wraps a send intent in a chooser, and the code travels as the inner
        // intent's EXTRA_TEXT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(code, share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("https://www.google.com/search?q=" + code, runAction(activity, 2).getDataString());
        assertEquals("https://www.amazon.com/s?keywords=" + code, runAction(activity, 3).getDataString());
        assertEquals("https://world.openfoodfacts.org/product/" + code, runAction(activity, 4).getDataString());

        // The first cancel of the sheet brings up the review prompt, and its positive button
        // closes it.
        openSheet(activity).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.idle();
        AlertDialog review = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(review.isShowing());
        assertEquals(activity.getString(R.string.reward_content),
                ((TextView) review.findViewById(android.R.id.message)).getText().toString());
        review.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertFalse(review.isShowing());

        // The second cancel shows no new dialog: the latest dialog is still the sheet, now closed,
        // so the prompt is offered once only.
        AlertDialog sheet = openSheet(activity);
        sheet.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.idle();
        assertSame(sheet, ShadowDialog.getLatestDialog());
        assertFalse(sheet.isShowing());
    }

    @Test
    public void linkContentOpensAsItIsAndStaysWholeInAmazonSearch() throws Exception {
        HomeActivity activity = TestSupport.launchHome();
        // A link with a query, an ampersand and a fragment checks two things. The web action opens
        // link content unchanged, and the shopping search encodes it so the whole link comes back
        // as one keywords parameter.
        String link = "https://shop.example/item?id=7&lang=en#top";
        scan(activity, link);
        assertEquals(link, runAction(activity, 2).getDataString());
        assertEquals(link, runAction(activity, 3).getData().getQueryParameter("keywords"));
    }

    @Test
    public void dispatcherRunsTheTaskOffTheMainThreadAndAnswersOnIt() throws Exception {
        Task.Input input = new Task.Input() {
        };
        Task.Output output = new Task.Output() {
        };
        // Callbacks arrive from different threads, so a thread-safe list collects them.
        List<Object> seen = new CopyOnWriteArrayList<>();
        Dispatcher.getInstance().runTask(new Task<Task.Input, Task.Output>() {
            @Override
            public void process(Task.Input in) {
                seen.add(in);
                seen.add(Thread.currentThread());
                listener.onResult(output);
                listener.onComplete();
            }
        }, input, new Task.Listener<Task.Output>() {
            @Override
            public void onResult(Task.Output result) {
                seen.add(result);
                seen.add(Thread.currentThread());
            }

            @Override
            public void onComplete() {
                seen.add("complete");
                seen.add(Thread.currentThread());
            }
        });
        // Six entries: the input and the worker thread from process, then the result with the main
        // thread, then the completion marker with the main thread.
        TestSupport.waitUntil(() -> seen.size() == 6);
        Thread main = Looper.getMainLooper().getThread();
        assertSame(input, seen.get(0));
        assertNotSame(main, seen.get(1));
        assertEquals(List.of(output, main, "complete", main), seen.subList(2, 6));

        // A task run with no callback still signals completion without failing its thread.
        Dispatcher.getInstance().runTask(new Task<Task.Input, Task.Output>() {
            @Override
            public void process(Task.Input in) {
                listener.onResult(output);
                listener.onComplete();
                // The marker is added after the listener calls, so it appears only if calling the
                // listener with a null callback did not throw.
                seen.add("no callback");
            }
        }, input, null);
        TestSupport.waitUntil(() -> seen.size() == 7);
    }

    @Test
    public void customDialogPlacesItsViewInTheBoxAndTellsItsListeners() {
        HomeActivity activity = TestSupport.launchHome();
        CustomDialog dialog = new CustomDialog();
        TextView content = new TextView(activity);
        dialog.customView = content;
        List<Object> told = new ArrayList<>();
        // Both listeners append to one list, so the expected order shows that the custom-view
        // listener runs before the show listener.
        dialog.listener = (shown, view) -> told.add(view);
        dialog.onShowListener = told::add;

        dialog.show(activity);
        assertTrue(dialog.dialog.isShowing());
        assertSame(dialog.dialog.findViewById(com.kongzue.dialog.R.id.box_custom), content.getParent());
        assertEquals(List.of(content, dialog), told);

        // shown again, the view moves into the new dialog's box
        dialog.dismiss();
        dialog.show(activity);
        // A view has one parent at most, so this shows the view was taken out of the first
        // dialog's box and placed in the new one.
        assertSame(dialog.dialog.findViewById(com.kongzue.dialog.R.id.box_custom), content.getParent());
    }

    /** Scans a code from the scanner tab as the camera would and waits until the records list shows it. */
    private static void scan(HomeActivity activity, String text) throws InterruptedException {
        RecyclerView list = records(activity);
        TestSupport.waitUntil(() -> list.getAdapter() != null);
        // The count is read before scanning, so the wait below ends on exactly one new row and
        // ignores rows left by earlier scans.
        int before = list.getAdapter().getItemCount();
        // With continuous scan off, a scan leaves the view paused on the records tab; selecting
        // the scanner tab restarts it, so every call can deliver.
        TestSupport.homeFragment(activity).getBinding().tabBar.tabHomeScanner.performClick();
        TestSupport.idle();
        ScannerFragment scanner = TestSupport.page(activity, 0);
        // The scanner tests show this returns false while the view is paused, so the assertion
        // catches a tab switch that did not restart it.
        assertTrue(scanner.getScanView().deliverResult(new HmsScan(text)));
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == before + 1);
    }

    private static RecyclerView records(HomeActivity activity) {
        return TestSupport.page(activity, 1).requireView().findViewById(R.id.recycler);
    }

    private static View row(HomeActivity activity, int position) throws InterruptedException {
        RecyclerView list = records(activity);
        // Rows are bound during layout passes on the main looper, so the helper waits for the
        // holder instead of reading it at once.
        TestSupport.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The first rows show these contents, each with the date and time it was scanned. */
    private static void assertRows(HomeActivity activity, String... contents) throws Exception {
        for (int i = 0; i < contents.length; i++) {
            View row = row(activity, i);
            assertEquals(contents[i], ((TextView) row.findViewById(R.id.qrContent)).getText().toString());
            String date = ((TextView) row.findViewById(R.id.createTime)).getText().toString();
            // The text is parsed with the pattern the row uses, and a minute of drift is allowed,
            // which checks both the format and that the time shown is the scan time.
            long time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(date).getTime();
            assertTrue(date, Math.abs(System.currentTimeMillis() - time) < 60_000);
        }
    }

    /** Taps the newest record's image and returns the sheet it shows. */
    private static AlertDialog openSheet(HomeActivity activity) throws InterruptedException {
        row(activity, 0).findViewById(R.id.imageView).performClick();
        TestSupport.idle();
        AlertDialog sheet = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        return sheet;
    }

    /** Taps that sheet item on the newest record and returns the activity it starts. */
    private static Intent runAction(HomeActivity activity, int item) throws InterruptedException {
        openSheet(activity).getListView().performItemClick(null, item, item);
        TestSupport.idle();
        // getNextStartedActivity takes the intent off the queue, so each call sees only what this
        // action started.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        return started;
    }
}

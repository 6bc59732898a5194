/*
 * Drives the app under Robolectric as a user would: photo writes a two-colour PNG, start and pick
 * run the start screen and answer its picker, and open builds the editor screen from the intent
 * that follows. The other helpers act on that editor. Robolectric queues started activities
 * instead of launching them, so each round trip takes the next queued intent and answers it by
 * hand, idling the main looper where effects are posted.
 */
package com.raltania.photoglittereffects;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.msl.textmodule.TextActivity;

import com.raltania.photoglittereffects.aaaa.SecondActivity;
import com.raltania.photoglittereffects.main.WorkActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Test helper: the app's start as a user runs it, answering the image picker with a photo file, and
 * the touches and pictures the tests look at.
 */
public class Editor {

	/**
	 * A PNG photo: the left half one colour, the right half another.
	 */
	public static File photo(int left, int right) throws IOException {
		Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
		// Columns 0 to 39 get left and 40 to 79 get right, so photo(red, blue) has red at (5, 5)
		// and blue at (75, 5).
		for (int x = 0; x < 80; x++)
			for (int y = 0; y < 60; y++)
				bitmap.setPixel(x, y, x < 40 ? left : right);
		File file = File.createTempFile("photo", ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the colours decode back exactly.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	public static SecondActivity start() {
		return Robolectric.buildActivity(SecondActivity.class).setup().get();
	}

	/**
	 * Taps the start screen's button and answers the picker: with the photo, or cancelled when it
	 * is null. Gives the intent the start screen then starts, or null.
	 */
	public static Intent pick(SecondActivity start, File photo) {
		((ViewGroup) start.findViewById(android.R.id.content)).getChildAt(0).performClick();
		ShadowActivity shadow = shadowOf(start);
		// Each getNextStartedActivity call takes the next queued intent off; receiveResult needs
		// this one to match the activity's request code.
		Intent picker = shadow.getNextStartedActivity();
		shadow.receiveResult(picker, photo == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
				photo == null ? null : new Intent().setData(Uri.fromFile(photo)));
		// Null when the result handler started nothing, as after a cancel.
		return shadow.getNextStartedActivity();
	}

	public static ActivityController<WorkActivity> open(File photo) {
		return Robolectric.buildActivity(WorkActivity.class, pick(start(), photo)).setup();
	}

	/**
	 * Opens Stickers, taps a tab and then an item of its list; gives the list's item count.
	 */
	public static int addSticker(WorkActivity work, int tab, int item) {
		work.findViewById(R.id.lay_sticker).performClick();
		ViewGroup tabs = (ViewGroup) ((ViewGroup) work.findViewById(R.id.tabhost)).getChildAt(0);
		tabs.getChildAt(tab).performClick();
		// Runs work the tab click posted, so the list is filled before an item is tapped.
		ShadowLooper.idleMainLooper();
		RecyclerView list = work.findViewById(R.id.sticker_recyclerview);
		list.getChildAt(item).performClick();
		ShadowLooper.idleMainLooper();
		return list.getAdapter().getItemCount();
	}

	/**
	 * Types the text into the text editor that the editor screen started, presses done and hands
	 * its result back.
	 */
	public static void type(WorkActivity work, String text) {
		// Only valid right after the editor screen started the text editor; otherwise this is
		// another intent or null.
		Intent intent = shadowOf(work).getNextStartedActivity();
		TextActivity editor = Robolectric.buildActivity(TextActivity.class, intent).setup().get();
		ViewGroup form = (ViewGroup) ((ViewGroup) editor.findViewById(android.R.id.content)).getChildAt(0);
		((EditText) form.getChildAt(0)).setText(text);
		form.getChildAt(1).performClick();
		// Hands back the text editor's result as if it had finished, so the editor screen adds or
		// changes the text.
		shadowOf(work).receiveResult(intent, shadowOf(editor).getResultCode(),
				shadowOf(editor).getResultIntent());
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Adds a text through the Text tool; gives the topmost sticker then.
	 */
	public static View addText(WorkActivity work, String text) {
		work.findViewById(R.id.lay_text).performClick();
		type(work, text);
		ViewGroup stickers = work.findViewById(R.id.txt_stkr_rel);
		// The last child is drawn on top; with no children, getChildAt(-1) gives null.
		return stickers.getChildAt(stickers.getChildCount() - 1);
	}

	public static Bitmap draw(View view) {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		// Paints in the view's own coordinates, without its position or its own alpha, both of
		// which the parent applies.
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/**
	 * A finger put down, moved in a few steps and lifted, dispatched as the window would.
	 */
	public static void drag(View view, float fromX, float fromY, float toX, float toY) {
		// From 40 to 280, the moves land at 100, 160, 220 and 280.
		touch(view, MotionEvent.ACTION_DOWN, fromX, fromY);
		for (int step = 1; step <= 4; step++)
			touch(view, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * step / 4,
					fromY + (toY - fromY) * step / 4);
		touch(view, MotionEvent.ACTION_UP, toX, toY);
		ShadowLooper.idleMainLooper();
	}

	public static void touch(View view, int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}
}

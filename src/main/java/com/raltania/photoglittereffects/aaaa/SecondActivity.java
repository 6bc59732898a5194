/*
 * Sends a GET_CONTENT request for any image, decodes the returned stream into the static
 * selectedBitmap, and only then starts WorkActivity; the static field is how the bitmap reaches
 * it.
 */
package com.raltania.photoglittereffects.aaaa;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.raltania.photoglittereffects.R;
import com.raltania.photoglittereffects.main.WorkActivity;

import java.io.IOException;
import java.io.InputStream;

/**
 * The start: picks a photo with the system's image picker and opens the editor on it.
 */
public class SecondActivity extends Activity {

	/**
	 * The picked photo, which WorkActivity shows and filters.
	 */
	public static Bitmap selectedBitmap;
	static final int PICK_PHOTO = 1, EDIT_PHOTO = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Button pickButton = new Button(this);
		pickButton.setText(R.string.pick_photo);
		pickButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT)
						.setType("image/*"), PICK_PHOTO);
			}
		});
		setContentView(pickButton);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks, results without data, and other request codes, such as EDIT_PHOTO's
		// result, are ignored.
		if (requestCode != PICK_PHOTO || resultCode != RESULT_OK || data == null)
			return;
		// try-with-resources closes the stream. A stream that won't decode leaves selectedBitmap
		// null, which the check below uses to stay on this screen.
		try (InputStream in = getContentResolver().openInputStream(data.getData())) {
			selectedBitmap = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			return;
		}
		if (selectedBitmap != null)
			startActivityForResult(new Intent(this, WorkActivity.class), EDIT_PHOTO);
	}
}

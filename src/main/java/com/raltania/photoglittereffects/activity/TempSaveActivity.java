/*
 * Reads the static WorkActivity.resultBitmap both to show it and to save it, so that field must be
 * set before this screen starts. With height 0 and weight 1, the image takes all the height left
 * above the button.
 */
package com.raltania.photoglittereffects.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.raltania.photoglittereffects.R;
import com.raltania.photoglittereffects.main.WorkActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The save screen: shows WorkActivity.resultBitmap, and Save writes it as a PNG file in the app's
 * pictures folder and returns RESULT_OK. Back returns to the editor.
 */
public class TempSaveActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		ImageView image = new ImageView(this);
		image.setImageBitmap(WorkActivity.resultBitmap);
		layout.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		Button saveButton = new Button(this);
		saveButton.setText(R.string.save);
		saveButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				save();
			}
		});
		layout.addView(saveButton);
		setContentView(layout);
	}

	private void save() {
		File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
				"glitter_" + System.currentTimeMillis() + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality of 100 has no effect.
			WorkActivity.resultBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			// On a write failure the message is shown and the screen stays open with no result
			// set.
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
			return;
		}
		Toast.makeText(this, getString(R.string.saved_to, file.getPath()), Toast.LENGTH_LONG).show();
		// Reached only when the stream was written and closed without an IOException.
		setResult(RESULT_OK);
		finish();
	}
}

/*
 * Edits one sticker's text. onCreate fills an EditText from the "text" extra, and done builds the
 * result from the launching intent's own extras, so every other extra goes back to the caller
 * unchanged.
 */
package com.msl.textmodule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * The text editor. It shows the text it is given to edit, and its done button hands back the
 * bundle it was given with the typed text, bgDrawable as a String, and RESULT_OK. Done with no
 * text returns RESULT_CANCELED.
 */
public class TextActivity extends Activity {
	private EditText textInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		this.textInput = new EditText(this);
		this.textInput.setText(getIntent().getStringExtra("text"));
		layout.addView(this.textInput);
		Button doneButton = new Button(this);
		doneButton.setText(android.R.string.ok);
		doneButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				done();
			}
		});
		layout.addView(doneButton);
		setContentView(layout);
	}

	private void done() {
		String text = this.textInput.getText().toString();
		// Emptiness is checked on the raw text, so spaces alone count as text.
		if (text.isEmpty()) {
			setResult(RESULT_CANCELED);
		} else {
			Bundle bundle = getIntent().getExtras();
			bundle.putString("text", text);
			// bgDrawable is turned into its String form, whatever type it was sent as.
			bundle.putString("bgDrawable", String.valueOf(bundle.get("bgDrawable")));
			setResult(RESULT_OK, new Intent().putExtras(bundle));
		}
		// finish runs on both paths, so the editor closes once the result is set.
		finish();
	}
}

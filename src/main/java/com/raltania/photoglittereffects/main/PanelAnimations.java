/*
 * Loads the platform's built-in slide animations. Each call inflates a new Animation, so one panel
 * can slide in while another slides out.
 */
package com.raltania.photoglittereffects.main;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * The tool panels slide in from the left and out to the right.
 */
public class PanelAnimations {

	public static Animation slideIn(Context context) {
		return AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
	}

	public static Animation slideOut(Context context) {
		return AnimationUtils.loadAnimation(context, android.R.anim.slide_out_right);
	}
}

package com.zenvoto;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's one gap: a phone running the app's targetSdk gives Toast.makeText's toast a text
 * view and takes a null text, where Robolectric's toast has no view and throws on null.
 */
@Implements(Toast.class)
public class ShadowPhoneToast extends ShadowToast {

	@Implementation
	protected static Toast makeText(Context context, CharSequence text, int duration) {
		// A null text becomes empty so ShadowToast.makeText does not throw. The view shows the
		// same text the toast reports.
		CharSequence shown = text == null ? "" : text;
		Toast toast = ShadowToast.makeText(context, shown, duration);
		TextView view = new TextView(context);
		view.setText(shown);
		toast.setView(view);
		return toast;
	}

	@Implementation
	protected static Toast makeText(Context context, int resId, int duration) {
		// This goes through the text variant so resource toasts get the same view.
		return makeText(context, context.getResources().getText(resId), duration);
	}
}

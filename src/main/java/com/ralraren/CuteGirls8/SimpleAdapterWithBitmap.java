/*
 * A SimpleAdapter whose view binder puts Bitmap values straight into ImageViews.
 */
package com.ralraren.CuteGirls8;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

public class SimpleAdapterWithBitmap extends SimpleAdapter {

	public SimpleAdapterWithBitmap(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
		super(context, data, resource, from, to);
		this.setViewBinder(new ViewBinder() {
			@Override
			public boolean setViewValue(View view, Object data, String textRepresentation) {
				// Returning false hands every other pair, such as a title into a TextView, back to
				// SimpleAdapter's default binding.
				boolean isBind = false;

				if ((view instanceof ImageView) && (data instanceof Bitmap)) {
					ImageView iv = (ImageView) view;
					Bitmap bm = (Bitmap) data;
					iv.setImageBitmap(bm);
					isBind = true;
				}

				return isBind;
			}
		});
	}
}

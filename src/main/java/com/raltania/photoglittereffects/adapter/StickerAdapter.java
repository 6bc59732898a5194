/*
 * Each item is a fresh square ImageView, 64 dp with an eighth of that as padding on every side,
 * showing one drawable id from the array. The array is kept as given, so its length is the item
 * count.
 */
package com.raltania.photoglittereffects.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.raltania.photoglittereffects.utils.DisplayUtils;

/**
 * Shows one sticker category's drawables in a row; a tap hands the item's drawable id on.
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ViewHolder> {

	public interface OnItemClickListener {
		void onItemClick(int position, int resId);
	}

	private final Context context;
	private final int[] drawables;
	private OnItemClickListener listener;

	public StickerAdapter(Context context, int[] drawables) {
		this.context = context;
		this.drawables = drawables;
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		ImageView image = new ImageView(this.context);
		// At density 2 this is 128 px with 16 px padding, leaving 96 px for the image.
		int size = DisplayUtils.dpToPx(this.context, 64);
		image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
		image.setPadding(size / 8, size / 8, size / 8, size / 8);
		return new ViewHolder(image);
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, int position) {
		holder.image.setImageResource(this.drawables[position]);
		holder.image.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The position is read at click time, not captured at bind time, so it stays right
				// if items have moved since binding.
				int at = holder.getAdapterPosition();
				// Taps made before a listener is set do nothing.
				if (StickerAdapter.this.listener != null)
					StickerAdapter.this.listener.onItemClick(at, StickerAdapter.this.drawables[at]);
			}
		});
	}

	@Override
	public int getItemCount() {
		return this.drawables.length;
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		final ImageView image;

		ViewHolder(ImageView image) {
			super(image);
			this.image = image;
		}
	}
}

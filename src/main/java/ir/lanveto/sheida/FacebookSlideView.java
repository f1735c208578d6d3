package ir.lanveto.sheida;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * The reader's root: a HorizontalScrollView that lays its children side by side (the menu, then
 * the page), sizes them once it knows its own size, and scrolls so the chosen child shows.
 */
public class FacebookSlideView extends HorizontalScrollView {

	/** Sizes the children once the view has been laid out. */
	public interface SizeCallback {
		void onGlobalLayout();

		void getViewSize(int idx, int w, int h, int[] dims);
	}

	private int pendingScrollX = -1;

	public FacebookSlideView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void initViews(final View[] children, final int scrollToViewIdx, final SizeCallback sizeCallback) {
		final LinearLayout row = new LinearLayout(getContext());
		row.setOrientation(LinearLayout.HORIZONTAL);
		addView(row);
		for (View child : children) {
			row.addView(child);
		}

		getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				getViewTreeObserver().removeGlobalOnLayoutListener(this);
				sizeCallback.onGlobalLayout();

				int[] dims = new int[2];
				int scrollX = 0;
				for (int i = 0; i < children.length; i++) {
					sizeCallback.getViewSize(i, getMeasuredWidth(), getMeasuredHeight(), dims);
					children[i].setLayoutParams(new LinearLayout.LayoutParams(dims[0], dims[1]));
					if (i < scrollToViewIdx) {
						scrollX += dims[0];
					}
				}
				// The children take their new sizes in the next layout pass, which then scrolls.
				pendingScrollX = scrollX;
				row.requestLayout();
			}
		});
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (pendingScrollX >= 0) {
			scrollTo(pendingScrollX, 0);
			pendingScrollX = -1;
		}
	}
}

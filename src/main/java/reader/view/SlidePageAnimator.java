/*
 * Slides the current page out while the next one slides in, following either a manual drag or a
 * timed scroll. startManualScroll and startScroll set the start and current points. startAnimation
 * steps currentX until the move exceeds its length, and drawContent cuts both page bitmaps at the
 * offset. The animating flag decides whether drawContent draws the two-page slide or only the
 * target page.
 */
package reader.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import reader.text.model.ChapterPosition;
import app.view.scroll.AnimationType;
import app.view.scroll.PageAnimator;
import app.reader.menu.ReaderUtility;

public class SlidePageAnimator extends PageAnimator {

	public final Paint paint = new Paint();
	public Rect leftSrcRect = new Rect();
	public Rect leftDstRect = new Rect();
	public Rect rightSrcRect = new Rect();
	public Rect rightDstRect = new Rect();

	public SlidePageAnimator(PageBitmapCache bitmaps) {
		super(bitmaps);
	}

	@Override
	public void startManualScroll(int x, int y) {
		scrollState = AnimationType.ManualScrolling;
		startX = x;
		currentX = x;
		startY = y;
		currentY = y;
		ReaderUtility.reportTurnPageForward();
		animating = true;
	}

	@Override
	public ChapterPosition pageAt(int x, int y) {
		if (scroller == null)
			return ChapterPosition.current;
		// Direction is not checked here: a point left of startX is the next page and one right of
		// it is the previous page.
		if (startX > x)
			return ChapterPosition.next;
		if (startX < x)
			return ChapterPosition.previous;
		return ChapterPosition.current;
	}

	@Override
	public void startScroll(Integer xTarget, Integer yTarget) {
		// With no X target, the slide runs to 3 px short of the far edge: width - 3 when direction is
		// negative, 3 otherwise.
		Integer target = xTarget != null ? xTarget : (direction < 0 ? width - 3 : 3);
		Integer other = yTarget != null ? yTarget : 0;
		// Example: with width 1000, a negative direction and no targets, startX is 1000 and
		// currentX is 997, so the pages are offset by -3.
		this.startX = direction < 0 ? width : 0;
		this.startY = 0;
		this.currentX = target;
		this.currentY = other;
	}

	/**
	 * Raised only by startManualScroll and cleared by stopScroll.
	 */
	public boolean animating = false;

	@Override
	public void startAnimation(long time) {
		super.startAnimation(time);
		// While animating, super.startAnimation runs a second time before currentX is stepped.
		if (animating) {
			super.startAnimation(time);

			// Advance animator  
			if (scrollState.animated) {
				// Remember our start params
				int initialX = prevX;
				// The position is the remembered initial point plus elapsed steps times direction, so
				// a negative direction moves left.
				currentX = initialX + currentStep(time) * direction;

				// A forward scroll runs the full width; any other runs the distance from prevX
				// back to startX. Example: with width 1000 and prevX 400, a forward scroll stops
				// once currentX is more than 1000 px from 400.
				int transitionLength = scrollState == AnimationType.AnimatedScrollingForward
						? width : Math.abs(startX - prevX);
						if (Math.abs(prevX - currentX) > transitionLength)
							stopScroll();
			}

		} else if (scrollState.animated) {
			// Not animating but still in an animated state, the scroll is ended at once.
			stopScroll();
		}
	}

	@Override
	public synchronized void stopScroll() {
		super.stopScroll();
		animating = false;
	}

	@Override
	public void drawContent(Canvas canvas) {
		if (animating) {
			Bitmap from = renderBitmap();
			Bitmap to = renderTargetBitmap();

			if (from == null || to == null) {
				return;
			}

			if (scroller.horizontal) {
				int xOffset = currentX - startX;

				// from's edge strip moves with to. With width 1000 and xOffset 300, from's columns
				// 700-1000 go to 0-300 and to's columns 0-700 go to 300-1000. With -300, from's
				// columns 0-300 go to 700-1000 and to's columns 300-1000 go to 0-700.
				leftSrcRect.set(xOffset > 0 ? width - xOffset : 0, 0, xOffset > 0 ? width : -xOffset, height);
				leftDstRect.set(xOffset > 0 ? 0 : width + xOffset, 0, xOffset > 0 ? xOffset : width, height);
				rightSrcRect.set(xOffset > 0 ? 0 : -xOffset, 0, xOffset > 0 ? width - xOffset : width, height);
				rightDstRect.set(xOffset > 0 ? xOffset : 0, 0, xOffset > 0 ? width : xOffset + width, height);

			} else {
				int yOffset = currentY - startY;

				// The same split is made by rows over the full height, with no header or footer
				// bands.
				leftSrcRect.set(0, yOffset > 0 ? height - yOffset : 0, width, yOffset > 0 ? height : -yOffset);
				leftDstRect.set(0, yOffset > 0 ? 0 : height + yOffset, width, yOffset > 0 ? yOffset : height);
				rightSrcRect.set(0, yOffset > 0 ? 0 : -yOffset, width, yOffset > 0 ? height - yOffset : height);
				rightDstRect.set(0, yOffset > 0 ? yOffset : 0, width, yOffset > 0 ? height : yOffset + height);

			}

			canvas.drawBitmap(from, leftSrcRect, leftDstRect, paint);
			canvas.drawBitmap(to, rightSrcRect, rightDstRect, paint);

		} else {

			// Outside a slide only the target page is drawn, whole, at the origin.
			Bitmap toDraw = renderTargetBitmap();
			if (toDraw != null)
				canvas.drawBitmap(toDraw, 0, 0, paint); // The current image

		}

	}

}

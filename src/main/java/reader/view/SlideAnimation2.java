package reader.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import app.reader.ui.text.page.ChapterPosition;
import app.reader.ui.view.widget.animation.AnimationType;
import app.reader.ui.view.widget.animation.PageAnimation;
import app.reader.menu.ReaderUtility;

/**
 * Slide page turn: the outgoing page slides out while the incoming page follows edge to edge,
 * driven by manual drags or auto scrolling.
 */
public class SlideAnimation2 extends PageAnimation {

	public final Paint paint = new Paint();
	public Rect leftSrcRect = new Rect();
	public Rect leftDstRect = new Rect();
	public Rect rightSrcRect = new Rect();
	public Rect rightDstRect = new Rect();

	public SlideAnimation2(PageBitmapCache bitmaps) {
		super(bitmaps);
	}

	@Override
	public void beginDrag(int x, int y) {
		mode = AnimationType.ManualScrolling;
		startX = x;
		endX = x;
		startY = y;
		endY = y;
		ReaderUtility.onManualScrollStart();
		animating = true;
	}

	@Override
	public ChapterPosition getDirection(int x, int y) {
		if (direction == null)
			return ChapterPosition.current;
		if (startX > x)
			return ChapterPosition.next;
		if (startX < x)
			return ChapterPosition.previous;
		return ChapterPosition.current;
	}

	@Override
	public void setScrollTarget(Integer xTarget, Integer yTarget) {
		// With no X target, the slide runs to 3 px short of the far edge: width - 3 when speed is
		// negative, 3 otherwise.
		Integer target = xTarget != null ? xTarget : (speed < 0 ? width - 3 : 3);
		Integer other = yTarget != null ? yTarget : 0;
		this.startX = speed < 0 ? width : 0;
		this.startY = 0;
		this.endX = target;
		this.endY = other;
	}

	public boolean animating = false;

	@Override
	public void advance(long time) {
		super.advance(time);
		if (animating) {
			super.advance(time);

			// Advance animator  
			if (mode.auto) {
				// Remember our start params
				int initialX = initialPosition;
				// The position is the remembered initial point plus elapsed steps times speed, so
				// a negative speed moves left.
				endX = initialX + getAnimationStep(time) * speed;

				// A forward slide stops after a full width; other auto modes stop once they cover
				// the distance already dragged from startX.
				int transitionLength = mode == AnimationType.AnimatedScrollingForward
						? width : Math.abs(startX - initialPosition);
						if (Math.abs(initialPosition - endX) > transitionLength)
							stopAnimation();
			}

		} else if (mode.auto) {
			stopAnimation();
		}
	}

	@Override
	public synchronized void stopAnimation() {
		super.stopAnimation();
		animating = false;
	}

	@Override
	public void draw(Canvas canvas) {
		if (animating) {
			Bitmap from = getBitmapFrom();
			Bitmap to = getBitmapTo();

			if (from == null || to == null) {
				return;
			}

			if (direction.isHorizontal) {
				// For a positive offset, e.g. width 1080 and offset 300, the right 300 px of
				// "from" fill 0..300 and "to" pixels 0..780 fill 300..1080.
				int xOffset = endX - startX;

				leftSrcRect.set(xOffset > 0 ? width - xOffset : 0, 0, xOffset > 0 ? width : -xOffset, height);
				leftDstRect.set(xOffset > 0 ? 0 : width + xOffset, 0, xOffset > 0 ? xOffset : width, height);
				rightSrcRect.set(xOffset > 0 ? 0 : -xOffset, 0, xOffset > 0 ? width - xOffset : width, height);
				rightDstRect.set(xOffset > 0 ? xOffset : 0, 0, xOffset > 0 ? width : xOffset + width, height);

			} else {
				int yOffset = endY - startY;

				leftSrcRect.set(0, yOffset > 0 ? height - yOffset : 0, width, yOffset > 0 ? height : -yOffset);
				leftDstRect.set(0, yOffset > 0 ? 0 : height + yOffset, width, yOffset > 0 ? yOffset : height);
				rightSrcRect.set(0, yOffset > 0 ? 0 : -yOffset, width, yOffset > 0 ? height - yOffset : height);
				rightDstRect.set(0, yOffset > 0 ? yOffset : 0, width, yOffset > 0 ? height : yOffset + height);

			}

			canvas.drawBitmap(from, leftSrcRect, leftDstRect, paint);
			canvas.drawBitmap(to, rightSrcRect, rightDstRect, paint);

		} else {

			Bitmap toDraw = getBitmapTo();
			if (toDraw != null)
				canvas.drawBitmap(toDraw, 0, 0, paint); // The current image

		}

	}

}

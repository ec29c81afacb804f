package reader.view;

import app.view.scroll.AnimationType;
import app.view.scroll.PageAnimator;
import reader.text.model.ChapterPosition;
import app.view.scroll.model.ScrollDirection;

public abstract class ScrollAnimation extends PageAnimator {

    public ScrollAnimation(PageBitmapCache pageBitmapCache) {
        super(pageBitmapCache);
    }

    /**
     * With no direction, or with no movement on the active axis, the result is current. Moving
     * toward smaller x or y counts as next.
     */
    @Override
    public ChapterPosition pageAt(int x, int y) {
        if(scroller==null
        ) return ChapterPosition.current;
        if (scroller == ScrollDirection.rightToLeft) {
            if (startX > x) return ChapterPosition.next;
            else if (startX < x) return ChapterPosition.previous;
        } else if (scroller == ScrollDirection.up) {
            if (startY > y) return ChapterPosition.next;
            else if (startY < y) return ChapterPosition.previous;
        }

        return ChapterPosition.current;
    }
    @Override
    public void startScroll(Integer targetX, Integer targetY) {
        if (scroller != null && !scroller.horizontal) {//上下滑动
            startX = 0;
            // A negative direction starts at the far edge. With no target given, the default end is 3
            // px from the start edge, so the gesture begins with a small nonzero offset.
            startY = direction < 0 ? height : 0;
            currentX = targetX == null ? 0 : targetX;
            currentY = targetY == null ? direction < 0 ? height - 3 : 3 : targetY;
        } else {//左右滑动
            startX = direction < 0 ? width : 0;
            startY = 0;
            currentX = targetX == null ? direction < 0 ? width - 3 : 3 : targetX;
            currentY = targetY == null ? 0 : targetY;
        }
    }
    @Override
    public void startAnimation(long currentTime) {
        super.startAnimation(currentTime);

        if (!scrollState.animated) return;

        int length;

        if (scroller != null && !scroller.horizontal) {
            //竖向移动
            int prevY = this.prevY;
            // The position moves by the step, in the turn's direction, from where the drag left it.
            currentY = currentStep(currentTime) * direction + prevY;

            //正向移动 边界值
            length = scrollState == AnimationType.AnimatedScrollingForward ? height : Math.abs(startY - this.prevY);

            if (Math.abs(this.prevY - currentY) <= length) {
                return;
            }
        } else {//在水平方向
            int prevX = this.prevX;
            currentX = currentStep(currentTime) * direction + prevX;

            //正向移动 边界值
            length = scrollState == AnimationType.AnimatedScrollingForward ? width : Math.abs(startX - this.prevX);

            if (Math.abs(this.prevX - currentX) <= length) {
                return;
            }
        }
        //超出边界则停止动画
        stopScroll();
    }
}

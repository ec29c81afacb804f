package reader.view;

import novel.core.engine.render.android.anim.AnimationType;
import novel.core.engine.render.android.anim.PageAnimation;
import novel.core.engine.view.type.ChapterPosition;
import novel.core.engine.view.type.ScrollDirection;

public abstract class ScrollAnimation extends PageAnimation {

    public ScrollAnimation(PageBitmapCache pageBitmapCache) {
        super(pageBitmapCache);
    }

    /**
     * With no direction, or with no movement on the active axis, the result is current. Moving
     * toward smaller x or y counts as next.
     */
    @Override
    public ChapterPosition computeDirection(int x, int y) {
        if(scrollDirection==null
        ) return ChapterPosition.current;
        if (scrollDirection == ScrollDirection.rightToLeft) {
            if (startX > x) return ChapterPosition.next;
            else if (startX < x) return ChapterPosition.previous;
        } else if (scrollDirection == ScrollDirection.up) {
            if (startY > y) return ChapterPosition.next;
            else if (startY < y) return ChapterPosition.previous;
        }

        return ChapterPosition.current;
    }
    @Override
    public void setAnimationBounds(Integer direction, Integer distance) {
        if (scrollDirection != null && !scrollDirection.horizontal) {//上下滑动
            startX = 0;
            // A negative speed starts at the far edge. With no target given, the default end is 3
            // px from the start edge, so the gesture begins with a small nonzero offset.
            startY = speed < 0 ? height : 0;
            endX = direction == null ? 0 : direction;
            endY = distance == null ? speed < 0 ? height - 3 : 3 : distance;
        } else {//左右滑动
            startX = speed < 0 ? width : 0;
            startY = 0;
            endX = direction == null ? speed < 0 ? width - 3 : 3 : direction;
            endY = distance == null ? 0 : distance;
        }
    }
    @Override
    public void animate(long currentTime) {
        super.animate(currentTime);

        if (!mode.animated) return;

        int length;

        if (scrollDirection != null && !scrollDirection.horizontal) {
            //竖向移动
            int originY = this.originY;
            // The position grows linearly, by stepCount * speed, from the origin.
            endY = getStepCount(currentTime) * speed + originY;

            //正向移动 边界值
            length = mode == AnimationType.AnimatedScrollingForward ? height : Math.abs(startY - this.originY);

            if (Math.abs(this.originY - endY) <= length) {
                return;
            }
        } else {//在水平方向
            int originX = this.originX;
            endX = getStepCount(currentTime) * speed + originX;

            //正向移动 边界值
            length = mode == AnimationType.AnimatedScrollingForward ? width : Math.abs(startX - this.originX);

            if (Math.abs(this.originX - endX) <= length) {
                return;
            }
        }
        //超出边界则停止动画
        stopAnimation();
    }
}

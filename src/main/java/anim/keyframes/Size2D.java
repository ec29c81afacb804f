package anim.keyframes;

/**
 * 描述:2D尺寸类，用于表示二维空间的尺寸（宽度 × 高度）
 */
public class Size2D {
    public final float width;  // 宽度
    public final float height; // 高度

    /**
     * 获取格式化的尺寸字符串
     * 格式：宽度x高度
     */
    public String toString() {
        return this.width + "x" + this.height;
    }

    /**
     * 构造函数
     * @param width  宽度值
     * @param height 高度值
     */
    public Size2D(float width, float height) {
        this.width = width;
        this.height = height;
    }
}

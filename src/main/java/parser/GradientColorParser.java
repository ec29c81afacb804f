/*
 * Parses a flat list of numbers into a gradient. It first builds opaque colour stops from groups
 * of four values, then, when values are left over, reads them as opacity stops. It sets each
 * colour's alpha by interpolating between the opacity stops around that colour's position.
 */
package parser;

import android.graphics.Color;
import android.util.JsonReader;
import android.util.JsonToken;

import com.airbnb.lottie.model.content.GradientColor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import anim.shape.ValueParser;

/**
 * Reads a gradient: colorPoints stops of [position, r, g, b], optionally followed by
 * [position, opacity] pairs that set the alpha of the colours.
 */
public class GradientColorParser implements ValueParser<GradientColor> {
    /** The number of colour stops; -1 means all the values are colour stops. */
    private int colorPoints;

    public GradientColorParser(int colorPoints) {
        this.colorPoints = colorPoints;
    }

    @Override
    public GradientColor parse(JsonReader reader, float scale) throws IOException {
        List<Float> array = new ArrayList<>();
        boolean isArray = reader.peek() == JsonToken.BEGIN_ARRAY;
        if (isArray) {
            reader.beginArray();
        }
        while (reader.hasNext()) {
            array.add((float) reader.nextDouble());
        }
        if (isArray) {
            reader.endArray();
        }
        // With -1, every four values count as one colour stop, and the count stays in the field
        // for later calls: 8 values give 2 stops.
        if (colorPoints == -1) {
            colorPoints = array.size() / 4;
        }
        float[] positions = new float[colorPoints];
        int[] colors = new int[colorPoints];
        int r = 0;
        int g = 0;
        // Channels arrive as 0..1 fractions. Red and green are held across steps until blue, the
        // fourth value of the group, completes an opaque colour; [0, 1, 0, 0] is a stop at 0 in
        // pure red.
        for (int i = 0; i < colorPoints * 4; i++) {
            int colorIndex = i / 4;
            double value = array.get(i);
            switch (i % 4) {
                case 0:
                    positions[colorIndex] = (float) value;
                    break;
                case 1:
                    r = (int) (value * 255);
                    break;
                case 2:
                    g = (int) (value * 255);
                    break;
                default:
                    int b = (int) (value * 255);
                    colors[colorIndex] = Color.argb(255, r, g, b);
                    break;
            }
        }
        GradientColor gradientColor = new GradientColor(positions, colors);
        addOpacityStops(gradientColor, array);
        return gradientColor;
    }

    private void addOpacityStops(GradientColor gradientColor, List<Float> array) {
        // Opacity values begin right after the colour values.
        int startIndex = colorPoints * 4;
        if (array.size() <= startIndex) {
            return;
        }
        // The remainder is read as (position, opacity) pairs; an odd trailing value is dropped by
        // the integer division, so 5 extra values give 2 stops.
        int opacityStops = (array.size() - startIndex) / 2;
        double[] positions = new double[opacityStops];
        double[] opacities = new double[opacityStops];
        for (int i = startIndex, j = 0; i < array.size() && j < opacityStops; i++) {
            if ((i - startIndex) % 2 == 0) {
                positions[j] = array.get(i);
            } else {
                opacities[j] = array.get(i);
                j++;
            }
        }
        // Each colour keeps its red, green and blue, and only its alpha is rewritten in the array
        // the gradient returns.
        int[] colors = gradientColor.getColors();
        float[] colorPositions = gradientColor.getPositions();
        for (int i = 0; i < gradientColor.getSize(); i++) {
            int color = colors[i];
            colors[i] = Color.argb(opacityAt(colorPositions[i], positions, opacities),
                    Color.red(color), Color.green(color), Color.blue(color));
        }
    }

    /**
     * Returns the opacity interpolated linearly between the first stop at or past the position and
     * the stop before it, as 0..255. With stops (0, 1) and (1, 0.5), a colour at 0.5 gets 0.75,
     * which is 191. A position before the first stop clamps to the first opacity, and one past
     * every stop takes the last opacity.
     */
    private static int opacityAt(double position, double[] positions, double[] opacities) {
        for (int i = 1; i < positions.length; i++) {
            double last = positions[i - 1];
            double current = positions[i];
            if (current >= position) {
                double progress = current == last ? 0 : (position - last) / (current - last);
                progress = Math.max(0, Math.min(1, progress));
                return (int) (255 * (opacities[i - 1] + progress * (opacities[i] - opacities[i - 1])));
            }
        }
        return (int) (255 * opacities[opacities.length - 1]);
    }
}

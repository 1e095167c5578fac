package app.sync;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DisplayUtilsTest {

    @Test
    public void sizesFollowTheFontSizeSetting() {
        assertEquals(10.2f, DisplayUtils.scaleFontSize(12f, 0), 0.001f);
        assertEquals(12f, DisplayUtils.scaleTextSize(12f, 1), 0.001f);
        assertEquals(14.4f, DisplayUtils.scaledSize(12f, 2), 0.001f);
        assertEquals(12f, DisplayUtils.scale(12f, 7), 0.001f);
        assertEquals(19, DisplayUtils.scaleFontSizePx(16, 2));
        assertEquals(10, DisplayUtils.getScaledFontSize(12, 0));
    }
}

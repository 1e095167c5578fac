package app.sync;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FileUtilsTest {

    @Test
    public void extensionsKeepTheirDot() {
        assertEquals(".jpg", FileUtils.getExtension("/a/b/photo.JPG"));
        assertEquals("", FileUtils.getExtension("/a.b/photo"));
        assertEquals(".png", FileUtils.getExtensionNoQuery("https://h.example/x/a.png?w=1#top"));
        assertEquals("report.pdf", FileUtils.getFileNameFromPath("/a/b/report.pdf"));
        assertTrue(FileUtils.isLocalPath("/storage/a.jpg"));
        assertFalse(FileUtils.isLocalPath("HTTPS://h.example/a.jpg"));
    }

    @Test
    public void masksAndText() {
        assertEquals("A******7", FileUtils.maskInner("A1234567"));
        assertEquals("** *** ****", FileUtils.maskExceptSpaces("12 May 2024"));
        assertEquals("****23", FileUtils.maskExceptLast2("XYZ123"));
        assertEquals("United Kingdom", FileUtils.capitalizeWords("united kingdom"));
        assertEquals("Policy No", FileUtils.toTitleCase("POLICY NO"));
        assertEquals("A/3", FileUtils.joinWithSeparator("A", "3", "/"));
        assertEquals("A", FileUtils.joinWithSeparator("A", " ", "/"));
        assertArrayEquals(new String[]{"", "x"}, FileUtils.prependEmpty(new String[]{"x"}));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", FileUtils.md5("abc"));
        assertTrue(FileUtils.isBlank(" "));
    }

    @Test
    public void codes() {
        assertTrue(FileUtils.isEuCode("de"));
        assertFalse(FileUtils.isEuCode("GB"));
        assertTrue(FileUtils.isCommonwealthCode("SG"));
        assertEquals("antigen", FileUtils.covidTypeFromIndex(2));
        assertEquals(2, FileUtils.covidTypeToIndex("ANTIGEN"));
        assertEquals("", FileUtils.covidTypeFromIndex(0));
        assertEquals(0, FileUtils.covidTypeToIndex("unknown"));
    }
}

/*
 * Robolectric tests for DTLog, read back through ShadowLog: debug mode logs under the expected
 * tags, release mode logs nothing, and custom maps levels 1 to 5 onto Android priorities.
 */
package br.com.pribevel.dutils;

import android.util.Log;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DTLogTest {

    /**
     * The mode is static, so each test ends by restoring debug.
     */
    @After
    public void backToDebug() {
        DutilsInitializer.init(DutilsInitializer.TYPE.DEBUG);
    }

    @Test
    public void debugModeLogsUnderTheClassName() {
        assertFalse(DutilsInitializer.isRelease());
        DTLog log = new DTLog(DTLogTest.class);
        log.debug("started");
        log.warning("net", "slow");
        DTLog.e("Main", "failed");
        DTLog.print(Log.INFO, "printed");

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("DTLogTest");
        assertEquals(Log.DEBUG, logs.get(0).type);
        assertEquals("started", logs.get(0).msg);
        assertEquals(Log.WARN, logs.get(1).type);
        // A tag passed to the instance's warning joins the message as "net: slow" while the log
        // tag stays the class name.
        assertEquals("net: slow", logs.get(1).msg);
        assertEquals("failed", ShadowLog.getLogsForTag("Main").get(0).msg);
        assertEquals(Log.INFO, ShadowLog.getLogsForTag("DTLog").get(0).type);
    }

    @Test
    public void releaseModeLogsNothing() {
        DutilsInitializer.init(DutilsInitializer.TYPE.RELEASE);
        assertTrue(DutilsInitializer.isRelease());
        // Cleared after the mode switch so the emptiness check sees only the calls below.
        ShadowLog.clear();

        DTLog log = new DTLog(DTLogTest.class);
        log.verbose("a");
        log.info("tag", "b");
        log.error("c");
        log.custom("tag", "d", DTLog.ERROR);
        DTLog.v("Main", "e");
        DTLog.d("Main", "f");
        DTLog.print(Log.ERROR, "g");

        assertTrue(ShadowLog.getLogs().isEmpty());
    }

    @Test
    public void customMapsLevelsOneToFiveAndIgnoresOthers() {
        DTLog log = new DTLog(DTLogTest.class);
        int[] androidLevels = {Log.VERBOSE, Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR};
        // Levels 0 and 6 fall outside 1 to 5 and must log nothing, so level 1 becomes VERBOSE,
        // level 3 INFO, and 5 entries remain.
        for (int level = 0; level <= 6; level++) {
            log.custom("net", "level " + level, level);
        }

        // With custom, the tag becomes the class name, " - ", then the given tag.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("DTLogTest - net");
        assertEquals(5, logs.size());
        for (int i = 0; i < 5; i++) {
            assertEquals(androidLevels[i], logs.get(i).type);
            assertEquals("level " + (i + 1), logs.get(i).msg);
        }
    }
}

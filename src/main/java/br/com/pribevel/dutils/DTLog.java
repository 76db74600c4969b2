/*
 * Wraps android.util.Log so that every call does nothing while DutilsInitializer.isRelease() is
 * true; the check runs again on each call. Instance methods use the simple name of the class given
 * to the constructor as the tag. Their two-argument forms write "tag: message" as the text. Static
 * methods take the caller's tag as it is, and custom picks the level from this class's int codes.
 * The class name is only stored if the mode was not release when the object was built.
 */
package br.com.pribevel.dutils;

import android.util.Log;

public class DTLog {

    /**
     * These codes run from 1 to 5 and are read only by custom. They differ from Android's own
     * priorities, where Log.VERBOSE is 2 and Log.ERROR is 6.
     */
    public static int VERBOSE = 1;
    public static int DEBUG = 2;
    public static int INFO = 3;
    public static int WARNING = 4;
    public static int ERROR = 5;

    private Class cl;
    private String classSimpleName;

    public DTLog(Class classe) {
        if(!DutilsInitializer.isRelease()) {
            this.cl = classe;
            this.classSimpleName = cl.getSimpleName();
            // This notice is logged at error level each time a DTLog is built outside release
            // mode.
            Log.e("MAKRUTILS DEBUG", "Makrutils initialized in debug mode, to change, call \"DutilsInitializer.init(TYPE.RELEASE)\"");
        }
    }

    public void verbose(String message) {
        if (!DutilsInitializer.isRelease()) {
            Log.v(classSimpleName, message);
        }
    }

    public void debug(String message) {
        if (!DutilsInitializer.isRelease()) {
            Log.d(classSimpleName, message);
        }
    }

    public void info(String message) {
        if (!DutilsInitializer.isRelease()) {
            Log.i(classSimpleName, message);
        }
    }

    public void warning(String message) {
        if (!DutilsInitializer.isRelease()) {
            Log.w(classSimpleName, message);
        }
    }

    public void error(String message) {
        if (!DutilsInitializer.isRelease()) {
            Log.e(classSimpleName, message);
        }
    }

    /**
     * For example, a DTLog built for class Foo turns verbose("net", "ok") into tag "Foo" with the
     * text "net: ok".
     */
    public void verbose(String tag, String message) {
        if (!DutilsInitializer.isRelease()) {
            Log.v(classSimpleName, tag + ": " + message);
        }
    }

    public void debug(String tag, String message) {
        if (!DutilsInitializer.isRelease()) {
            Log.d(classSimpleName, tag + ": " + message);
        }
    }

    public void info(String tag, String message) {
        if (!DutilsInitializer.isRelease()) {
            Log.i(classSimpleName, tag + ": " + message);
        }
    }

    public void warning(String tag, String message) {
        if (!DutilsInitializer.isRelease()) {
            Log.w(classSimpleName, tag + ": " + message);
        }
    }

    public void error(String tag, String message) {
        if (!DutilsInitializer.isRelease()) {
            Log.e(classSimpleName, tag + ": " + message);
        }
    }

    /**
     * The static forms add no class name, so the caller's tag is the whole tag.
     */
    public static void v(String tag, String message) {
        if (!DutilsInitializer.isRelease()) {
            Log.v(tag, message);
        }
    }

    public static void d(String tag, String message) {
        if (!DutilsInitializer.isRelease()) {
            Log.d(tag, message);
        }
    }

    public static void i(String tag, String message) {
        if (!DutilsInitializer.isRelease()) {
            Log.i(tag, message);
        }
    }

    public static void w(String tag, String message) {
        if (!DutilsInitializer.isRelease()) {
            Log.w(tag, message);
        }
    }

    public static void e(String tag, String message) {
        if (!DutilsInitializer.isRelease()) {
            Log.e(tag, message);
        }
    }

    public void custom(String tag, String message, int logType) {
        if (!DutilsInitializer.isRelease()) {

            // For example, custom("net", "ok", WARNING) on a Foo logger calls Log.w("Foo - net",
            // "ok"), and any logType other than the five codes logs nothing.
            if (logType == VERBOSE) {
                Log.v(classSimpleName+" - "+tag, message);
            } else if (logType == DEBUG) {
                Log.d(classSimpleName+" - "+tag, message);
            } else if (logType == INFO) {
                Log.i(classSimpleName+" - "+tag, message);
            } else if (logType == WARNING) {
                Log.w(classSimpleName+" - "+tag, message);
            } else if (logType == ERROR) {
                Log.e(classSimpleName+" - "+tag, message);
            }

        }
    }

    /**
     * The level goes straight to Log.println, so it must be an Android priority such as Log.DEBUG
     * (3). Passing this class's DEBUG (2) would log at verbose.
     */
    public static void print(int level, String message) {
        if (!DutilsInitializer.isRelease()) {
            Log.println(level, "DTLog", message);
        }
    }
}

/*
 * Stores one static, process-wide mode read through isRelease; each init call overwrites it, and
 * init(null) reads as not release.
 */
package br.com.pribevel.dutils;

/**
 * Holds the library's mode: debug until init(TYPE.RELEASE) is called.
 */
public class DutilsInitializer {

    public enum TYPE {
        DEBUG, RELEASE
    }

    private static TYPE type = TYPE.DEBUG;

    public static void init(TYPE initType) {
        type = initType;
    }

    public static boolean isRelease() {
        return type == TYPE.RELEASE;
    }
}

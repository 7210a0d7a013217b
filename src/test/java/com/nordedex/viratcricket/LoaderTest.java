/*
 * Checks that Loader loads only the first library it is asked for and ignores every later name.
 */
package com.nordedex.viratcricket;

import org.junit.Test;

/** Loader, in a plain JVM test, so that the library belongs to this class loader alone. */
public class LoaderTest {

    @Test
    public void loadsTheFirstLibraryAskedForOnly() {
        Loader.load("java");
        // a later call does nothing, so a missing library raises no UnsatisfiedLinkError
        Loader.load("no_such_library");
    }
}

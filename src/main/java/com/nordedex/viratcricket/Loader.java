/*
 * Loads a native library once per process; later calls are ignored, even when they pass another
 * name.
 */
package com.nordedex.viratcricket;

public class Loader {
    private static boolean m_isLoaded = false;

    public synchronized static void load(String libname){
        if(!m_isLoaded){
            m_isLoaded = true;
            System.loadLibrary(libname);
        }
    }
}

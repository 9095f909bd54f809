// Stand-in for the elvetia engine configuration (vendor SDK, not served): which native init to use.
package com.elvetia.silent.config;

public class EngineConfig {
    public static boolean useDetector = false;
}

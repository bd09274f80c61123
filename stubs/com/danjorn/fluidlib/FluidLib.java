// Stand-in for com.danjorn.fluidlib.FluidLib, a native FluidSynth wrapper (a .so and a soundfont)
// that no registry serves. No synthesizer is built here: setupSynth does nothing and midiToWav
// renders nothing and returns false.
package com.danjorn.fluidlib;

import android.content.Context;
import android.util.Log;

public class FluidLib {

    public static void setupSynth(Context context) {
    }

    public static boolean midiToWav(String midiPath, String wavPath) {
        Log.w("FluidLib", "No synthesizer in this build; " + midiPath + " not rendered");
        return false;
    }
}

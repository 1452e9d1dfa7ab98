// Stand-in for IndicatorSeekBar 2.x SeekParams: only the members this app calls.
package com.warkiz.widget;

/**
 * One progress change of an IndicatorSeekBar.
 */
public class SeekParams {
    public final IndicatorSeekBar seekBar;
    public int progress;
    public boolean fromUser;

    SeekParams(IndicatorSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}

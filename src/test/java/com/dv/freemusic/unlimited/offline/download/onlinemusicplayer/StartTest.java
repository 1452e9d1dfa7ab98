/*
 * Checks that a first launch closes StartActivity and opens ChooseInterestsActivity.
 */
package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.ui.activity.ChooseInterestsActivity;
import com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.start.StartActivity;

import org.junit.Test;

public class StartTest extends AppTestBase {

    @Test
    public void firstRunOpensMusicTaste() {
        StartActivity start = start(StartActivity.class);
        // follow returns the screen StartActivity opened, typed as the interests screen.
        ChooseInterestsActivity interests = follow(start, ChooseInterestsActivity.class);
        assertTrue(start.isFinishing());
        assertEquals(ChooseInterestsActivity.class, interests.getClass());
    }
}

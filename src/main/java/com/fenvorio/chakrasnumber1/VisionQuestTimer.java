package com.fenvorio.chakrasnumber1;

/**
 * Duration picker for the Vision Quest session: VioletSpaceTimer's screen with its own layout, field and
 * player. VisionQuest closes itself after minutesVisionQuest minutes.
 */
public class VisionQuestTimer extends VioletSpaceTimer {

    /** Holds 1000 (no choice) until a duration button is tapped while online; VisionQuest reads it. */
    public static int minutesVisionQuest = 1000;

    @Override
    protected int layout() {
        return R.layout.activity_vision_quest_timer;
    }

    @Override
    protected Class<?> player() {
        return VisionQuest.class;
    }

    @Override
    protected void setMinutes(int minutes) {
        minutesVisionQuest = minutes;
    }
}

// Stand-in for Crashlytics Answers (com.crashlytics.android.answers): LevelEndEvent.
package com.crashlytics.android.answers;

public class LevelEndEvent extends PredefinedEvent<LevelEndEvent> {
    public LevelEndEvent putLevelName(String value) {
        return put("levelName", value);
    }
}

// Stand-in for Crashlytics Answers (com.crashlytics.android.answers): LevelStartEvent.
package com.crashlytics.android.answers;

public class LevelStartEvent extends PredefinedEvent<LevelStartEvent> {
    public LevelStartEvent putLevelName(String value) {
        return put("levelName", value);
    }
}

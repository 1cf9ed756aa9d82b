// Stand-in for Cicerone 2.1.0 (ru.terrakok.cicerone.android): SupportAppNavigator, which opens
// activities for keys that have an Intent and fragments for the others.
package ru.terrakok.cicerone.android;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.widget.Toast;

import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;
import ru.terrakok.cicerone.commands.Replace;

public abstract class SupportAppNavigator extends SupportFragmentNavigator {
    private final FragmentActivity activity;

    public SupportAppNavigator(FragmentActivity activity, int containerId) {
        this(activity, activity.getSupportFragmentManager(), containerId);
    }

    public SupportAppNavigator(FragmentActivity activity, FragmentManager fragmentManager, int containerId) {
        super(fragmentManager, containerId);
        this.activity = activity;
    }

    /**
     * Forward starts the activity for the key; Replace starts it and finishes this one. Keys
     * without an Intent go to the fragment navigation.
     */
    @Override
    public void applyCommand(Command command) {
        if (command instanceof Forward) {
            Forward forward = (Forward) command;
            Intent intent = createActivityIntent(forward.getScreenKey(), forward.getTransitionData());
            if (intent != null) {
                activity.startActivity(intent);
                return;
            }
        } else if (command instanceof Replace) {
            Replace replace = (Replace) command;
            Intent intent = createActivityIntent(replace.getScreenKey(), replace.getTransitionData());
            if (intent != null) {
                activity.startActivity(intent);
                activity.finish();
                return;
            }
        }
        super.applyCommand(command);
    }

    /** The Intent for a screen key, or null when the key is a fragment screen. */
    protected abstract Intent createActivityIntent(String screenKey, Object data);

    @Override
    protected void showSystemMessage(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void exit() {
        activity.finish();
    }
}

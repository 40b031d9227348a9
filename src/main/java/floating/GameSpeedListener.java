package floating;

import android.content.Context;

import com.torvenix.plugin.bmJiasu.xhook.JiaSuNewUtils;

import java.util.Arrays;
import java.util.List;

import callback.SpeedListener;

/**
 * The speed panel's choices applied to the game through its speed tool (JiaSuNewUtils): the chosen
 * multiple while running, 1 (normal speed) when stopped. Every choice is allowed.
 */
public class GameSpeedListener implements SpeedListener {
    /** The multiples the panel's four labels offer. */
    public static final List<String> SPEEDS = Arrays.asList("1", "2", "3", "4");

    private final JiaSuNewUtils speedTool;
    private long speed = 1;

    public GameSpeedListener(Context gameContext) {
        this.speedTool = new JiaSuNewUtils(gameContext);
    }

    @Override
    public boolean isAllowed(int index) {
        return false;
    }

    @Override
    public void onPlayStateChanged(boolean running) {
        speedTool.applySpeed(running ? speed : 1);
    }

    @Override
    public void onSpeedIndexChanged(int index) {
    }

    @Override
    public void onSpeedSelected(double speed) {
        this.speed = Math.round(speed);
        speedTool.applySpeed(this.speed);
    }
}

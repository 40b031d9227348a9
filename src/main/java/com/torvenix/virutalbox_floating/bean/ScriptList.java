package com.torvenix.virutalbox_floating.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One recorded script of the key recorder: its name and its taps, in the order they were made.
 */
public class ScriptList {

    /** One tap: where on the game's screen, and when, in ms from the start of the recording. */
    public static class Step {
        public float x;
        public float y;
        public long time;

        public Step(float x, float y, long time) {
            this.x = x;
            this.y = y;
            this.time = time;
        }
    }

    private String name;
    private List<Step> list = new ArrayList<>();

    public ScriptList(String name, List<Step> list) {
        this.name = name;
        this.list = list;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Step> getList() {
        return list;
    }
}

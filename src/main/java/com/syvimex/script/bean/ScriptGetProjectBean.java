package com.syvimex.script.bean;

/** One recorded key script of a game as the MOD plug-in plays it: its plan, the screen size it was recorded on and its steps (planContent). */
public class ScriptGetProjectBean {
    public long id;
    public long appId;
    public String planName;
    public String url;
    public String planContent;
    public int resolutionWidth;
    public int resolutionHeight;
}

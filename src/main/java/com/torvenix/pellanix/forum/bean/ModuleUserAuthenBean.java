package com.torvenix.pellanix.forum.bean;

/**
 * Whether the user must verify a real name for a module: the switch ("on"), the user's state
 * (0 = not verified), whether the verified user is an adult (1 = adult), the user's age and the
 * kind of verification asked for (1 or 2).
 */
public class ModuleUserAuthenBean {

    private String realNameSwitch;
    private int status;
    private int adultStatus;
    private int age;
    private int type;

    public String getRealNameSwitch() {
        return realNameSwitch;
    }

    public int getStatus() {
        return status;
    }

    public int getAdultStatus() {
        return adultStatus;
    }

    public int getAge() {
        return age;
    }

    public int getType() {
        return type;
    }
}

package com.torvenix.virutalbox_floating.bean.event;

/** The picture the user chose as a shared save's screenshot, handed back to the MOD plug-in. */
public class ModChoicePhotoEvent {
    private final String path;

    public ModChoicePhotoEvent(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
